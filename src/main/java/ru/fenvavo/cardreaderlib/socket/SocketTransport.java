package ru.fenvavo.cardreaderlib.socket;

public class SocketTransport {
}
