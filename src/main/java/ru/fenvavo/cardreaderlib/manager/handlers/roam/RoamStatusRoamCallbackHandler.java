package ru.fenvavo.cardreaderlib.manager.handlers.roam;

public interface RoamStatusRoamCallbackHandler {
}
