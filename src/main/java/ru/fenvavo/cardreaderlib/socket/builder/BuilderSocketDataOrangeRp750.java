package ru.fenvavo.cardreaderlib.socket.builder;

public class BuilderSocketDataOrangeRp750 {
}
