package ru.fenvavo.cardreaderlib.socket;

public class MessageBuilder {
}
