package ru.fenvavo.mpos.service.externalapplication.json.convertion;

/* SKELETON */
public class CreateRequestDataStrategy {
}
