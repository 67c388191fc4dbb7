package ru.fenvavo.vitrinalibrary.vitrina.data;

/**
 Ответ
 */
public class SendOrderResponseInt extends BaseResponseInt
{
}
