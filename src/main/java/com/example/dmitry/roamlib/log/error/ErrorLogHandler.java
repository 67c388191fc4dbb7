package com.example.dmitry.roamlib.log.error;

public class ErrorLogHandler {
}
