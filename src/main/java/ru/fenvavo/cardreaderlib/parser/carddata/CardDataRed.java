package ru.fenvavo.cardreaderlib.parser.carddata;

public class CardDataRed {
}
