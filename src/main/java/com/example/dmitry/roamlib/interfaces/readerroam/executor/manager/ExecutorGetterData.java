package com.example.dmitry.roamlib.interfaces.readerroam.executor.manager;

public class ExecutorGetterData {
}
