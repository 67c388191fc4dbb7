package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification;

public class ConverterVerificationComponentsRed {
}
