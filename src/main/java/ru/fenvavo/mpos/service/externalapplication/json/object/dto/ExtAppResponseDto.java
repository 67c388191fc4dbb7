package ru.fenvavo.mpos.service.externalapplication.json.object.dto;

/* SKELETON */
public class ExtAppResponseDto {
}
