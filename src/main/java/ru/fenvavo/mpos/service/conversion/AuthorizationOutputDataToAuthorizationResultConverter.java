package ru.fenvavo.mpos.service.conversion;

/* SKELETON */
public class AuthorizationOutputDataToAuthorizationResultConverter {
}
