package com.example.dmitry.roamlib.data.external;

public class TacsData {
}
