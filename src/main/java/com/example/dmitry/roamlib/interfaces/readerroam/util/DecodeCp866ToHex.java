package com.example.dmitry.roamlib.interfaces.readerroam.util;

public class DecodeCp866ToHex {
}
