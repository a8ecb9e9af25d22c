/*
 * Payments of the stand-in for the school's server (used by tests and local runs): payment sessions
 * (getPaymentDetailsMobile), card payments through the CardProcessor, the 3-D Secure page and its
 * completion, payment records with their lines, and stored cards. A payment is recorded only once
 * the processor authorises it (or its 3-D Secure page is submitted); then instalments, tickets,
 * meal credit and arrears change and show in the next sync.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.SchoolData.*;

final class Payments {

    /** The addresses the app's WebView waits for after a 3-D Secure page (new card, stored card). */
    static final String NEW_CARD_SUCCESS_URL = "https://payments.schoolpay.example/android-success.html";
    static final String STORED_CARD_SUCCESS_URL = "https://payments.example/android-success.html";

    private final SchoolData d;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, Object[]> challenges = new HashMap<>(); // nonce -> {session, charge, store, successUrl}
    CardProcessor processor = CardProcessor.REFUSE_ALL;

    Payments(SchoolData d) {
        this.d = d;
    }

    /** One item of a payment: what the record's line says, and what paying it changes. */
    private static final class Line {
        final JsonObject detail = new JsonObject();
        Runnable apply;
    }

    private static StubServer.Http bad(String why) {
        return new StubServer.Http(400, why);
    }

    private Line line(List<Line> lines, JsonObject student, String type, String itemName, long amount) {
        if (amount <= 0) throw bad("Amounts must be above zero");
        JsonObject school = find(d.schools, "id", s(student, "schoolId"));
        Line l = new Line();
        l.detail.addProperty("id", guid());
        l.detail.addProperty("studentId", s(student, "id"));
        l.detail.addProperty("studentName", s(student, "fullNameGenerated"));
        l.detail.addProperty("schoolId", s(school, "id"));
        l.detail.addProperty("schoolName", s(school, "name"));
        l.detail.addProperty("itemName", itemName);
        l.detail.addProperty("amount", pounds(amount));
        l.detail.addProperty("type", type);
        lines.add(l);
        return l;
    }

    /** Checks every item of a payment-details request against the server's state; returns the lines to pay. */
    private List<Line> plan(JsonObject parent, JsonObject req) {
        List<Line> lines = new ArrayList<>();
        for (JsonObject ap : objs(arr(req, "activityPayments"))) {
            JsonObject e = d.ownEnrolment(parent, s(ap, "studentInformationId"), s(ap, "activityId"), null);
            JsonObject a = find(d.activities, "id", s(e, "activityId"));
            long amount = pennies(ap.get("amount")), n = num(ap, "numTickets");
            JsonObject event = find(arr(a, "individualEvents"), "id", s(ap, "eventId"));
            if (bool(a, "isTicketBasedEvent")) {
                if (event == null || n <= 0) throw bad("Choose an event and a number of tickets");
                if (num(event, "countTicketsSoldSoFar") + n > num(event, "maxTicketsPerEvent")) throw bad("Not enough tickets left");
                long family = num(e, "_tickets") + (bool(a, "includeSiblingsForMaxTickets") ? d.siblingTickets(e) : 0);
                if (num(a, "maxTicketsPerFamily") > 0 && family + n > num(a, "maxTicketsPerFamily")) throw bad("Ticket limit reached");
                if (amount != n * pennies(a.get("costPerTicket"))) throw bad("Wrong amount for the tickets");
            } else if (amount > pennies(a.get("costPerStudent")) - pennies(e.get("totalPaid"))) throw bad("More than is owed");
            Line l = line(lines, find(d.students, "id", s(e, "studentId")), "Activity", s(a, "name"), amount);
            l.apply = () -> payActivity(e, a, amount, event, n);
        }
        for (JsonObject mp : objs(arr(req, "mealPayments"))) {
            JsonObject st = d.ownStudent(parent, s(mp, "studentId"));
            JsonObject day = null;
            for (JsonObject term : objs(arr(find(d.schools, "id", s(st, "schoolId")), "schoolTerms")))
                for (JsonObject md : objs(arr(term, "mealDays")))
                    for (String k : new String[]{"id", "currentDate", "currentDateForCheckout"})
                        if (s(mp, "mealDate") != null && s(mp, "mealDate").equals(s(md, k))) day = md;
            if (day == null || bool(day, "isPaid") || obj(st, "_paidMeals").has(s(day, "id"))) throw bad("Unknown or paid meal");
            String dayId = s(day, "id");
            line(lines, st, "Meal", "Meal " + s(day, "currentDate"), pennies(mp.get("amount"))).apply =
                    () -> obj(st, "_paidMeals").addProperty(dayId, true);
        }
        for (JsonObject ap : objs(arr(req, "mealArrearPayments"))) {
            JsonObject st = d.ownStudent(parent, s(ap, "studentId"));
            JsonObject arrear = null;
            for (JsonObject a : where(d.arrears, "studentId", s(st, "id")))
                if (!bool(a, "_paid") && (s(a, "itemName").equals(s(ap, "mealDate")) || s(a, "arrearDayId").equals(s(ap, "mealDate"))))
                    arrear = a;
            long amount = pennies(ap.get("amount"));
            if (arrear == null || amount != pennies(arrear.get("amount"))) throw bad("Unknown or paid arrear");
            JsonObject paid = arrear;
            line(lines, st, "Arrears", s(arrear, "itemName"), amount).apply = () -> payArrear(parent, st, paid);
        }
        for (JsonObject cp : objs(arr(req, "mealCreditPayments"))) {
            JsonObject st = d.ownStudent(parent, s(cp, "studentId"));
            long amount = pennies(cp.get("amount"));
            line(lines, st, "Credit", "Meal credit", amount).apply = () -> {
                st.addProperty("studentMealCreditAmount", num(st, "studentMealCreditAmount") + amount);
                st.addProperty("_tCredit", d.tick());
            };
        }
        if (lines.isEmpty()) throw bad("Nothing to pay");
        return lines;
    }

    private void payActivity(JsonObject e, JsonObject a, long amount, JsonObject event, long tickets) {
        long now = d.tick();
        e.addProperty("totalPaid", pounds(pennies(e.get("totalPaid")) + amount));
        long left = amount;
        List<JsonObject> schedule = objs(arr(a, "PaymentSchedules"));
        schedule.sort((x, y) -> Long.compare(num(x, "dateDueAsLong"), num(y, "dateDueAsLong")));
        JsonObject paid = obj(e, "_schedulePaid");
        for (JsonObject ps : schedule) {
            long already = num(paid, s(ps, "id")), take = Math.min(left, pennies(ps.get("amount")) - already);
            if (take > 0) paid.addProperty(s(ps, "id"), already + take);
            left -= Math.max(take, 0);
        }
        if (event != null) {
            event.addProperty("countTicketsSoldSoFar", num(event, "countTicketsSoldSoFar") + tickets);
            e.addProperty("_tickets", num(e, "_tickets") + tickets);
            for (JsonObject other : where(d.enrolments, "activityId", s(a, "id"))) other.addProperty("_t", now);
        }
        e.addProperty("hasPaid", event != null ? num(e, "_tickets") > 0
                : pennies(e.get("totalPaid")) >= pennies(a.get("costPerStudent")));
        JsonObject p = new JsonObject();
        p.addProperty("id", guid());
        p.addProperty("dateCreated", date(now, "dd MMM yyyy HH:mm"));
        p.addProperty("dateCreatedAsLong", now / 1000);
        p.addProperty("paymentMethodName", "Card");
        p.addProperty("amount", pounds(amount));
        arr(e, "paymentsProcessing").add(p);
        e.addProperty("_t", now);
    }

    private void payArrear(JsonObject parent, JsonObject student, JsonObject arrear) {
        long now = d.tick();
        arrear.addProperty("_paid", true);
        arrear.addProperty("_t", now);
        JsonObject h = new JsonObject();
        h.addProperty("id", guid());
        h.addProperty("currentDate", s(arrear, "currentDate"));
        h.addProperty("currentDateAsLong", String.valueOf(num(arrear, "currentDateAsLong")));
        h.addProperty("studentFullNameGenerated", s(student, "fullNameGenerated"));
        h.addProperty("studentSchoolName", s(arrear, "schoolName"));
        h.add("parentArrearForSchoolMealAmount", arrear.get("amount"));
        h.addProperty("parentArrearForSchoolMealHasBeenPaid", true);
        h.add("amountPaid", arrear.get("amount"));
        arr(parent, "transactionHistoryArrears").add(h);
    }

    // ---- endpoints ----

    JsonObject details(JsonObject parent, JsonObject req) {
        long total = 0;
        List<Line> lines = plan(parent, req);
        for (Line l : lines) total += pennies(l.detail.get("amount"));
        if (total != pennies(req.get("total"))) throw bad("The total does not match the items");
        JsonObject session = new JsonObject();
        String id = guid();
        session.addProperty("paymentRecordId", id);
        session.addProperty("generationTime", String.valueOf(d.tick()));
        session.addProperty("itemCount", lines.size());
        session.addProperty("adjustedTotal", pounds(total).toPlainString());
        session.addProperty("_parentId", s(parent, "id"));
        session.addProperty("_total", total);
        session.add("_request", req);
        sessions.put(id, session);
        return clean(session);
    }

    /** The parent's open session this payment names, checked against its time and total. */
    private JsonObject session(JsonObject parent, JsonObject req) {
        JsonObject session = sessions.get(s(req, "paymentRecordId"));
        if (session == null || !s(parent, "id").equals(s(session, "_parentId")) || bool(session, "_paid")
                || !s(session, "generationTime").equals(s(req, "generationTime")))
            throw bad("Unknown or finished payment");
        if (pennies(req.get("amount")) != num(session, "_total")) throw bad("The amount does not match the payment");
        return session;
    }

    JsonObject payWithNewCard(JsonObject parent, JsonObject req, String baseUrl) {
        JsonObject session = session(parent, req);
        CardProcessor.Charge c = new CardProcessor.Charge(s(session, "paymentRecordId"), num(session, "_total"),
                s(req, "cardNumber"), null, s(req, "cardHolderName"), s(req, "expiryMonth"), s(req, "expiryYear"), s(req, "cvc"));
        return charge(parent, session, c, last4(c), bool(req, "storeCardDetails"), NEW_CARD_SUCCESS_URL, baseUrl);
    }

    JsonObject payWithStoredCard(JsonObject parent, JsonObject req, String baseUrl) {
        JsonObject session = session(parent, req);
        JsonObject card = find(arr(parent, "_cards"), "recurringDetailReference", s(req, "recurringDetailReference"));
        if (card == null) throw bad("Unknown card");
        // holder and expiry may have been edited on the phone; the request carries them
        if (s(req, "cardHolderName") != null) card.addProperty("holderName", s(req, "cardHolderName"));
        if (s(req, "expiryDate") != null) card.addProperty("expiryMonth", s(req, "expiryDate"));
        if (s(req, "expiryYear") != null) card.addProperty("expiryYear", s(req, "expiryYear"));
        CardProcessor.Charge c = new CardProcessor.Charge(s(session, "paymentRecordId"), num(session, "_total"), null,
                s(card, "recurringDetailReference"), s(card, "holderName"), s(card, "expiryMonth"), s(card, "expiryYear"), s(req, "cvc"));
        return charge(parent, session, c, s(card, "number"), false, STORED_CARD_SUCCESS_URL, baseUrl);
    }

    private JsonObject charge(JsonObject parent, JsonObject session, CardProcessor.Charge c, String cardEnding, boolean store,
                              String successUrl, String baseUrl) {
        List<Line> lines = plan(parent, session.getAsJsonObject("_request"));
        CardProcessor.Result r = processor.charge(c);
        JsonObject out = new JsonObject();
        out.addProperty("resultCode", r.resultCode);
        if (CardProcessor.PAID.equals(r.resultCode)) {
            complete(parent, session, lines, c, store);
        } else if (CardProcessor.CHALLENGE.equals(r.resultCode)) {
            String nonce = guid();
            challenges.put(nonce, new Object[]{session, c, store, successUrl});
            String page = "<html><body><h3>Card check</h3><p>Confirm the payment of &pound;" + pounds(c.amountPennies)
                    + " by the card ending " + cardEnding + ".</p><form method=\"post\" action=\"" + baseUrl + "3ds/" + nonce
                    + "\"><button type=\"submit\">Confirm</button></form></body></html>";
            out.addProperty("encodedChallengeForm", Base64.getEncoder().encodeToString(page.getBytes(StandardCharsets.UTF_8)));
        } else {
            out.addProperty("refusalReason", r.refusalReason);
        }
        return out;
    }

    /** The 3-D Secure page was submitted: the payment completes and the WebView goes to the app's success address. */
    String completeChallenge(String nonce) {
        Object[] c = challenges.remove(nonce);
        if (c == null) throw new StubServer.Http(404, "Unknown card check");
        JsonObject session = (JsonObject) c[0];
        JsonObject parent = find(d.parents, "id", s(session, "_parentId"));
        complete(parent, session, plan(parent, session.getAsJsonObject("_request")), (CardProcessor.Charge) c[1], (Boolean) c[2]);
        return (String) c[3];
    }

    private static String last4(CardProcessor.Charge c) {
        String n = c.cardNumber == null ? "" : c.cardNumber.replaceAll("\\D", "");
        return n.length() >= 4 ? n.substring(n.length() - 4) : "****";
    }

    private void complete(JsonObject parent, JsonObject session, List<Line> lines, CardProcessor.Charge c, boolean store) {
        for (Line l : lines) l.apply.run();
        long now = d.tick();
        session.addProperty("_paid", true);
        JsonObject first = lines.get(0).detail;
        JsonObject rec = new JsonObject();
        JsonArray details = new JsonArray();
        rec.addProperty("id", s(session, "paymentRecordId"));
        rec.addProperty("dateAuthorised", date(now, "dd MMM yyyy HH:mm"));
        rec.addProperty("dateAuthorisedAsLong", String.valueOf(now / 1000));
        rec.addProperty("amount", pounds(num(session, "_total")));
        rec.addProperty("itemCount", lines.size());
        rec.addProperty("itemName", lines.size() == 1 ? s(first, "itemName") : lines.size() + " items");
        rec.addProperty("paymentRecordSummaryItemName", s(first, "itemName"));
        rec.addProperty("paymentRecordSummarySchoolName", s(first, "schoolName"));
        rec.addProperty("paymentRecordSummaryStudentName", s(first, "studentName"));
        for (Line l : lines) {
            l.detail.addProperty("dateCreated", s(rec, "dateAuthorised"));
            l.detail.addProperty("parentId", s(parent, "id"));
            details.add(l.detail);
        }
        rec.addProperty("_parentId", s(parent, "id"));
        rec.add("_lines", details);
        rec.addProperty("_t", now);
        d.records.add(rec);
        if (store && c.cardNumber != null) {
            String n = c.cardNumber.replaceAll("\\D", "");
            JsonObject card = new JsonObject();
            card.addProperty("recurringDetailReference", guid());
            card.addProperty("number", last4(c));
            card.addProperty("expiryMonth", c.expiryMonth);
            card.addProperty("expiryYear", c.expiryYear);
            card.addProperty("holderName", c.holderName);
            card.addProperty("variant", n.startsWith("4") ? "VISA" : n.matches("^(5[1-5]|2[2-7]).*") ? "MasterCard" : "Maestro");
            arr(parent, "_cards").add(card);
        }
    }

    JsonArray storedCards(JsonObject parent) {
        return clean(arr(parent, "_cards"));
    }

    int removeCard(JsonObject parent, String reference) {
        JsonObject card = find(arr(parent, "_cards"), "recurringDetailReference", reference);
        if (card == null) throw bad("Unknown card");
        arr(parent, "_cards").remove(card);
        return 1;
    }

    JsonArray recordLines(JsonObject parent, String id) {
        for (JsonObject r : where(d.records, "id", id))
            if (s(parent, "id").equals(s(r, "_parentId"))) return clean(arr(r, "_lines"));
        throw new StubServer.Http(404, "Unknown payment record");
    }
}
