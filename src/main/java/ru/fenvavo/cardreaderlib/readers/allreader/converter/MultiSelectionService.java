package ru.fenvavo.cardreaderlib.readers.allreader.converter;

import com.google.common.base.Converter;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;

/**
 * getSelectionList keeps the order of deviceList, so an index into the selection list is also an
 * index into deviceList.
 */
public class MultiSelectionService<AidFrom> {

	protected final List<AidFrom> deviceList;

	protected final Converter<AidFrom, ApplicationId> converter;

	/**
	 * 
	 * @param converter конвертер в объект ApplicationId
	 * @param deviceList список с типом AIDfrom
	 */
	public MultiSelectionService(List<AidFrom> deviceList, Converter<AidFrom, ApplicationId> converter) {
		this.deviceList = deviceList;
		this.converter = converter;
	}

	/**
	 * Возвращает список AID конвертированных в библиотечные объекты ApplicationId
	 * 
	 * @return list of AID
	 */
	public List<ApplicationId> getSelectionList() {
		return Lists.newArrayList(converter.convertAll(deviceList));
	}

	/**
	 * Ищет заданный AID в конвертированном списке AID
	 * 
	 * @param id
	 * @return найденный aid конвертированный в аналог или null
	 */
	public AidFrom getObject(String id) {
		Iterator<AidFrom> iterator = deviceList.iterator();
		while (iterator.hasNext()) {
			AidFrom o = iterator.next();
			// Every entry is converted again on each call. id must not be null, and the first
			// match wins when AIDs repeat.
			if (id.equals(converter.convert(o).getFullApplicationId())) {
				return o;
			}
		}
		return null;
	}

	/**
	 * Ищет заданный AID в конвертированном списке AID
	 * 
	 * @param id
	 * @return index найденного aid конвертированного в аналог или 0
	 */
	public int indexOf(String id) {
		for (int i = 0; i < deviceList.size(); i++) {
			if (id.equals(converter.convert(deviceList.get(i)).getFullApplicationId())) {
				return i;
			}
		}
		// The result is 0 both when the first entry matches and when nothing matches.
		return 0;
	}

}
