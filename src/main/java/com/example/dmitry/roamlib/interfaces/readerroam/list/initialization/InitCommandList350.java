package com.example.dmitry.roamlib.interfaces.readerroam.list.initialization;

public class InitCommandList350 {
}
