package ru.fenvavo.vitrinalibrary.vitrina.data;

/**
 Ответ
 */
public class SearchCategoryResponseInt extends GetCategoryResponseInt
{
}
