/*
 * Card processor seam of the stand-in for the school's server (used by tests and local runs).
 * The server hands every card payment to a CardProcessor. The one shipped here, REFUSE_ALL, is a
 * plain stand-in that authorises nothing: it answers every card as unpaid with its refusal reason.
 * Only a test may give the server another processor (StubServer.setCardProcessor).
 */
package stubserver;

public interface CardProcessor {

    /** Result codes the app understands: "9" paid, "46" 3-D Secure page needed; anything else is refused. */
    String PAID = "9", CHALLENGE = "46", REFUSED = "2";

    Result charge(Charge charge);

    /** One payment attempt. A new card carries cardNumber; a stored card carries recurringDetailReference. */
    final class Charge {
        public final String paymentRecordId, cardNumber, recurringDetailReference, holderName, expiryMonth, expiryYear, cvc;
        public final long amountPennies;

        Charge(String paymentRecordId, long amountPennies, String cardNumber, String recurringDetailReference,
               String holderName, String expiryMonth, String expiryYear, String cvc) {
            this.paymentRecordId = paymentRecordId;
            this.amountPennies = amountPennies;
            this.cardNumber = cardNumber;
            this.recurringDetailReference = recurringDetailReference;
            this.holderName = holderName;
            this.expiryMonth = expiryMonth;
            this.expiryYear = expiryYear;
            this.cvc = cvc;
        }
    }

    final class Result {
        public final String resultCode, refusalReason;

        public Result(String resultCode, String refusalReason) {
            this.resultCode = resultCode;
            this.refusalReason = refusalReason;
        }
    }

    CardProcessor REFUSE_ALL = charge -> new Result(REFUSED, "Card refused: no card processor is connected to this server");
}
