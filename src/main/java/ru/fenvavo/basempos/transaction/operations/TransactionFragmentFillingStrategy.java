/*
 * Contract for filling the transaction details screen: an implementation gets the transaction, a
 * context, the owning fragment and every view it must populate, and writes the transaction's
 * sections into them.
 */
package ru.fenvavo.basempos.transaction.operations;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;

/**
 * Интерфейс стратегии заполнения фрагментов с информацией по транзакции
 */
public interface TransactionFragmentFillingStrategy {

    /**
     * The template implementation casts the context to BaseActivity, so callers pass the hosting
     * activity.
     */
    void fillFragment(Transaction transaction,
                      Context context,
                      ShowTransactionFragment fragment,
                      TextView transactionTypeTv,
                      TextView authCodeTv,
                      TextView timeTv,
                      TextView dateTv,
                      ImageView transactionIconHolder,
                      RelativeLayout transactionDataViewHolder,
                      LinearLayout actionsHolder,
                      LinearLayout transactionOrderDataHolder);
}
