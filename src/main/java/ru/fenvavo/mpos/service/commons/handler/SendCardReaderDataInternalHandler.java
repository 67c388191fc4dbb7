package ru.fenvavo.mpos.service.commons.handler;

/* SKELETON */
public class SendCardReaderDataInternalHandler {
}
