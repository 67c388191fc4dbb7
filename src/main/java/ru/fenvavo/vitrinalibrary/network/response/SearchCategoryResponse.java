/*
 * Same fields as GetCategoryResponse, but matched first so that it yields a search-typed result.
 */
package ru.fenvavo.vitrinalibrary.network.response;

public class SearchCategoryResponse extends GetCategoryResponse {
}
