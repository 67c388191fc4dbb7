package ru.fenvavo.mpos.service.commons.data;

/* SKELETON */
public class CardReaderInformationDto {
}
