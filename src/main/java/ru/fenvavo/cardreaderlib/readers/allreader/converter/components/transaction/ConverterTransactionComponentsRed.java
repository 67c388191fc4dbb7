package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

public class ConverterTransactionComponentsRed {
}
