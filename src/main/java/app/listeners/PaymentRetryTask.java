/*
 * Runnable that counts payment retries and shows the success dialog while the count stays below 5.
 */
package app.listeners;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfOdeme;

public final class PaymentRetryTask implements Runnable {

    public final SyfOdeme payment;

    public PaymentRetryTask(SyfOdeme payment){
        this.payment = payment;
    }

    @Override
    public final void run() {
        SyfOdeme paymentScreen = this.payment;
        // The increment comes before the check, so starting from 0, runs one to four show the
        // dialog and the fifth reaches 5 and shows nothing.
        ++this.payment.operationCode;
        if (paymentScreen.operationCode < 5){
            this.payment.showSuccessDialog();
        }
    }
}
