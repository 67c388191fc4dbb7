package com.example.dmitry.roamlib.interfaces.readerroam.util;

public class ParserRawCommandUtil {
}
