package m4bank.ru.fiscalprinterlibrary.converter;

import java.util.List;

/**
 * Offers a list of objects by their names and gives back the object chosen by name.
 */
public interface SelectionService {

    List<String> getSelectionList();

    Object getObject(String selected);
}
