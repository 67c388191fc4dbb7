/*
 * Adapts a click into a static call: the factory captures an AdditionalOperationFlowController$2
 * instance and a DialogPlus, and each onClick passes both, together with the clicked view, to
 * AdditionalOperationFlowController$2._lambda$run$0.
 */
package ru.fenvavo.basempos.transaction.flow.controller;

import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;

final class AdditionalOperationFlowController$2$$Lambda$1 implements View.OnClickListener {
   private final AdditionalOperationFlowController$2 arg$1;
   private final DialogPlus arg$2;

   private AdditionalOperationFlowController$2$$Lambda$1(AdditionalOperationFlowController$2 errorRunnable, DialogPlus dialogPlus) {
      this.arg$1 = errorRunnable;
      this.arg$2 = dialogPlus;
   }

   /**
    * Each call builds a new listener. The constructor is private, so this factory is the only way
    * to get one.
    */
   public static View.OnClickListener lambdaFactory$(AdditionalOperationFlowController$2 errorRunnable, DialogPlus dialogPlus) {
      return new AdditionalOperationFlowController$2$$Lambda$1(errorRunnable, dialogPlus);
   }

   @Override
   public void onClick(View view) {
      AdditionalOperationFlowController$2._lambda$run$0(this.arg$1, this.arg$2, view);
   }
}
