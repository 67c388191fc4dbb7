package ru.fenvavo.cardreaderlib.parser.readerinfo;

public class ReaderInfoRed {
}
