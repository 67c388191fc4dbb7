package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.application.identifier;

public class ConverterApplicationIdComponentsRoam {
}
