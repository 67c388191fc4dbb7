/*
 * List adapter that shows card readers in one of two row layouts, chosen by the BehaviorType given
 * at construction. For SELECT_READER the data list holds plain strings shown as the row text. For
 * SELECT_READER_TYPES it holds Reader objects: each one's info becomes the text and its card
 * reader type picks an icon through isDrawable.
 */
package ru.fenvavo.basempos.gui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.flow.instruction.base.BehaviorType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;

public class CardReadersListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Per instance, so each adapter uses the inflater of its own context.
	 */
	private LayoutInflater inflater=null;
	/**
	 * The element type must match behaviorType: String for SELECT_READER, Reader for
	 * SELECT_READER_TYPES, or the casts in getView throw ClassCastException.
	 */
	private List data;	
	private BehaviorType behaviorType;

	public CardReadersListAdapter(Context context, List data, BehaviorType behaviorType) {
		this.context = context;
		this.data = data;		
		this.behaviorType = behaviorType;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids change if the list is reordered.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;

		// Only a fresh row is inflated with the layout for behaviorType; a recycled convertView is
		// reused as is, which works because behaviorType never changes after construction.
		if (convertView == null) {
			if (behaviorType == BehaviorType.SELECT_READER) {
				vi = inflater.inflate(R.layout.card_reader_selection_list_item, null);
			} else {
				vi = inflater.inflate(R.layout.card_reader_types_selection_list_item, null);				
			}
		}
		TextView text = (TextView) vi.findViewById(R.id.card_reader_name_tv);

		String showText = null;
		switch (behaviorType) {
			case SELECT_READER:
				showText = (String)data.get(position);
				break;
			case SELECT_READER_TYPES:
				ImageView image = (ImageView) vi.findViewById(R.id.card_reader_image);
				showText = ((Reader)data.get(position)).getInfo();

				Integer imageId = isDrawable(((Reader)data.get(position)).getCardReaderType());
                image.setImageResource(imageId);
				break;
		}
		text.setText(showText);

		return vi;
	}

	private Integer isDrawable(CardReaderType cardReaderType) {
        // Any reader type other than ICMP_UPOS and D200 keeps this no-image drawable.
        Integer imageId = R.drawable.no_image_low;
        switch(cardReaderType) {
            case ICMP_UPOS:
                imageId = R.drawable.shape_reader_icmp;
                break;
            case D200:
                imageId = R.drawable.shape_reader_d200;
                break;
        }
		return imageId;
	}
	
}
