/*
 * The data of the stand-in for the school's server (used by tests and local runs): schools, students,
 * activities, enrolments, messages, arrears, parents and payment records, loaded from the seed JSON
 * and kept as Gson trees in the shapes the app reads. Keys starting with "_" are the server's own
 * (passwords, links, change times) and never leave it. Every change stamps the changed object with
 * the time it was made ("_t"), so a sync can answer only what changed since its ifModifiedSince.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

final class SchoolData {

    static final String NO_ACTIVITY = "00000000-0000-0000-0000-000000000000";

    final JsonObject root;
    final JsonArray schools, students, activities, enrolments, schoolMessages, arrears, parents, records;
    private long lastTick;

    SchoolData(String seedJson) {
        root = JsonParser.parseString(seedJson).getAsJsonObject();
        schools = arr(root, "schools");
        students = arr(root, "students");
        activities = arr(root, "activities");
        enrolments = arr(root, "enrolments");
        schoolMessages = arr(root, "schoolMessages");
        arrears = arr(root, "arrears");
        parents = arr(root, "parents");
        records = arr(root, "paymentRecords");
        // server-only fields of the seed move under "_" names
        for (JsonObject p : objs(parents)) {
            hide(p, "password");
            hide(p, "studentIds");
        }
        for (JsonObject s : objs(students)) hide(s, "referenceCode");
        for (JsonObject r : objs(records)) {
            hide(r, "parentId");
            hide(r, "lines");
        }
    }

    // ---- JSON helpers ----

    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static JsonObject obj(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonObject()) o.add(key, new JsonObject());
        return o.getAsJsonObject(key);
    }

    static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    static long num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) list.add(e.getAsJsonObject());
        return list;
    }

    static List<JsonObject> where(JsonArray a, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : objs(a)) if (value != null && value.equals(s(o, key))) list.add(o);
        return list;
    }

    static JsonObject find(JsonArray a, String key, String value) {
        List<JsonObject> found = where(a, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void hide(JsonObject o, String key) {
        if (o.has(key)) o.add("_" + key, o.remove(key));
    }

    /** A deep copy without the server's own "_" keys. */
    @SuppressWarnings("unchecked")
    static <T extends JsonElement> T clean(T e) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(clean(x));
            return (T) out;
        }
        if (!e.isJsonObject()) return (T) e.deepCopy();
        JsonObject out = new JsonObject();
        for (String k : e.getAsJsonObject().keySet())
            if (!k.startsWith("_")) out.add(k, clean(e.getAsJsonObject().get(k)));
        return (T) out;
    }

    /** Pounds (a JSON decimal) to pennies, and back. */
    static long pennies(JsonElement pounds) {
        return pounds == null || pounds.isJsonNull() ? 0 : pounds.getAsBigDecimal().movePointRight(2).longValue();
    }

    static BigDecimal pounds(long pennies) {
        return BigDecimal.valueOf(pennies, 2);
    }

    static String guid() {
        return UUID.randomUUID().toString();
    }

    static String date(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.UK).format(new Date(millis));
    }

    /** Strictly increasing server time in ms; every change and every sync takes one. */
    long tick() {
        lastTick = Math.max(lastTick + 1, System.currentTimeMillis());
        return lastTick;
    }

    // ---- lookups ----

    JsonObject parentByEmail(String email) {
        for (JsonObject p : objs(parents)) if (email != null && email.trim().equalsIgnoreCase(s(p, "email"))) return p;
        return null;
    }

    Set<String> studentIdsOf(JsonObject parent) {
        Set<String> ids = new HashSet<>();
        for (JsonElement e : arr(parent, "_studentIds")) ids.add(e.getAsString());
        return ids;
    }

    /** The parent's linked student, or 400. */
    JsonObject ownStudent(JsonObject parent, String studentId) {
        if (!studentIdsOf(parent).contains(studentId)) throw new StubServer.Http(400, "Unknown student");
        return find(students, "id", studentId);
    }

    /** The parent's enrolment by its id (or by activity and student when id is null), or 400. */
    JsonObject ownEnrolment(JsonObject parent, String id, String activityId, String studentId) {
        for (JsonObject e : objs(enrolments))
            if ((id != null ? id.equals(s(e, "id")) : studentId != null && studentId.equals(s(e, "studentId")))
                    && (activityId == null || activityId.equals(s(e, "activityId")))
                    && studentIdsOf(parent).contains(s(e, "studentId"))) return e;
        throw new StubServer.Http(400, "Unknown activity");
    }

    // ---- writes from the app ----

    JsonObject link(JsonObject parent, String code) {
        JsonObject st = code == null ? null : find(students, "_referenceCode", code.trim());
        if (st == null) throw new StubServer.Http(400, "Unknown reference code");
        if (!studentIdsOf(parent).contains(s(st, "id"))) arr(parent, "_studentIds").add(s(st, "id"));
        JsonObject school = find(schools, "id", s(st, "schoolId"));
        JsonObject out = new JsonObject();
        out.addProperty("id", s(st, "id"));
        out.addProperty("fullNameGenerated", s(st, "fullNameGenerated"));
        out.addProperty("schoolId", s(school, "id"));
        out.addProperty("schoolName", s(school, "name"));
        out.addProperty("schoolSchoolAvatarName", s(school, "schoolAvatarFileName"));
        out.addProperty("countUnreadMessages", unread(st));
        return out;
    }

    void setConsent(JsonObject enrolment, String state) {
        JsonObject activity = find(activities, "id", s(enrolment, "activityId"));
        if (!"true".equals(s(activity, "consentRequired"))) throw new StubServer.Http(400, "No consent needed");
        enrolment.addProperty("consentState", state);
        long now = tick();
        enrolment.addProperty("_tc", now);
        enrolment.addProperty("_t", now);
    }

    /** A new unread message sent now. */
    private JsonObject message(String text, String sentBy) {
        long now = tick();
        JsonObject m = new JsonObject();
        m.addProperty("id", guid());
        m.addProperty("message", text);
        m.addProperty("dateSent", date(now, "dd MMM yyyy HH:mm"));
        m.addProperty("dateSentAsLong", now / 1000);
        m.addProperty("sentBy", sentBy);
        m.addProperty("hasBeenRead", false);
        m.addProperty("_t", now);
        return m;
    }

    JsonObject addActivityMessage(JsonObject enrolment, String text, String sentBy, int sentById) {
        JsonObject activity = find(activities, "id", s(enrolment, "activityId"));
        if (activity.has("messagingEnabled") && !bool(activity, "messagingEnabled"))
            throw new StubServer.Http(400, "Messaging is off for this activity");
        if (text == null || text.trim().isEmpty()) throw new StubServer.Http(400, "Empty message");
        JsonObject m = message(text, sentBy);
        m.addProperty("sentById", sentById);
        arr(enrolment, "SingularMessages").add(m);
        return m;
    }

    JsonObject addSchoolMessage(String studentId, String title, String text, String sentBy) {
        if (find(students, "id", studentId) == null) throw new IllegalArgumentException("unknown student " + studentId);
        JsonObject m = message(text, sentBy);
        m.addProperty("studentId", studentId);
        m.addProperty("title", title);
        m.addProperty("messageType", "School");
        m.addProperty("relatedActivityIdIfActivityMessage", NO_ACTIVITY);
        m.addProperty("countAssociatedUnread", 0);
        schoolMessages.add(m);
        return m;
    }

    /** Marks read the thread of one enrolment (messages not sent by this parent, and the activity's global ones). */
    int markActivityRead(JsonObject enrolment, int readerId) {
        int count = 0;
        long now = tick();
        for (JsonObject m : objs(arr(enrolment, "SingularMessages")))
            if (num(m, "sentById") != readerId && !bool(m, "hasBeenRead")) {
                m.addProperty("hasBeenRead", true);
                m.addProperty("_t", now);
                count++;
            }
        JsonObject read = obj(enrolment, "_readGlobal");
        for (JsonObject g : objs(arr(find(activities, "id", s(enrolment, "activityId")), "globalMessages")))
            if (!read.has(s(g, "id"))) {
                read.addProperty(s(g, "id"), now);
                count++;
            }
        return count;
    }

    int markSchoolRead(String studentId) {
        int count = 0;
        long now = tick();
        for (JsonObject m : where(schoolMessages, "studentId", studentId))
            if (!bool(m, "hasBeenRead")) {
                m.addProperty("hasBeenRead", true);
                m.addProperty("_t", now);
                count++;
            }
        return count;
    }

    int unread(JsonObject student) {
        int count = 0;
        for (JsonObject m : where(schoolMessages, "studentId", s(student, "id"))) if (!bool(m, "hasBeenRead")) count++;
        return count;
    }

    // ---- sync ----

    JsonObject sync(JsonObject parent, long since) {
        JsonObject out = new JsonObject();
        long now = tick();
        JsonObject version = obj(root, "appVersion");
        out.addProperty("minimumRequiredAppVersionNumber", num(version, "minimumRequiredAppVersionNumber"));
        out.addProperty("minimumRecommendedAppVersionNumber", num(version, "minimumRecommendedAppVersionNumber"));
        out.addProperty("appUpdateAvailableInfo", s(version, "appUpdateAvailableInfo"));
        out.addProperty("timeSyncStarted", now);
        if (since <= 0) {
            out.add("parentResponseVM", full(parent, now));
            return out;
        }
        JsonObject partial = partial(parent, since);
        if (partial == null) return null;
        out.add("partialSyncResponseVM", partial);
        return out;
    }

    JsonObject full(JsonObject parent, long now) {
        JsonObject p = clean(parent);
        p.addProperty("timeRequestMade", String.valueOf(now));
        arr(p, "transactionHistoryArrears");
        arr(p, "transactionHistoryReimbursements");
        JsonArray recs = new JsonArray(), owed = new JsonArray(), studs = new JsonArray();
        for (JsonObject r : where(records, "_parentId", s(parent, "id"))) recs.add(clean(r));
        for (String id : studentIdsOf(parent)) {
            for (JsonObject a : where(arrears, "studentId", id)) if (!bool(a, "_paid")) owed.add(clean(a));
            studs.add(student(find(students, "id", id)));
        }
        p.add("PaymentRecords", recs);
        p.add("arrearsOutstanding", owed);
        p.add("students", studs);
        return p;
    }

    private JsonObject student(JsonObject st) {
        JsonObject o = clean(st);
        JsonObject school = find(schools, "id", s(st, "schoolId"));
        o.addProperty("schoolName", s(school, "name"));
        o.addProperty("schoolAvatarFileName", s(school, "schoolAvatarFileName"));
        JsonArray terms = clean(arr(school, "schoolTerms"));
        JsonObject paidMeals = obj(st, "_paidMeals");
        for (JsonObject term : objs(terms))
            for (JsonObject day : objs(arr(term, "mealDays")))
                if (paidMeals.has(s(day, "id"))) day.addProperty("isPaid", true);
        o.add("schoolTerms", terms);
        JsonArray msgs = new JsonArray(), enrols = new JsonArray();
        for (JsonObject m : where(schoolMessages, "studentId", s(st, "id"))) msgs.add(clean(m));
        for (JsonObject e : where(enrolments, "studentId", s(st, "id"))) enrols.add(enrolment(e));
        o.add("schoolMessages", msgs);
        o.add("studentInActivityInformationRecords", enrols);
        o.addProperty("countUnreadMessages", unread(st));
        o.add("mealMessages", new JsonArray());
        return o;
    }

    /** An enrolment with its activity as this student sees it (instalments paid, tickets bought, messages read). */
    JsonObject enrolment(JsonObject e) {
        JsonObject o = clean(e);
        o.remove("activityId");
        arr(o, "paymentsProcessing");
        arr(o, "SingularMessages");
        JsonObject activity = find(activities, "id", s(e, "activityId"));
        JsonObject a = clean(activity);
        JsonObject paid = obj(e, "_schedulePaid");
        for (JsonObject ps : objs(arr(a, "PaymentSchedules"))) {
            long p = num(paid, s(ps, "id"));
            ps.addProperty("amountPaid", pounds(p));
            ps.addProperty("hasBeenPaid", p >= pennies(ps.get("amount")));
        }
        JsonObject read = obj(e, "_readGlobal");
        for (JsonObject g : objs(arr(a, "globalMessages"))) g.addProperty("hasBeenRead", read.has(s(g, "id")));
        long remaining = 0;
        for (JsonObject ev : objs(arr(a, "individualEvents")))
            remaining += num(ev, "maxTicketsPerEvent") - num(ev, "countTicketsSoldSoFar");
        a.addProperty("countTicketsRemaining", remaining);
        a.addProperty("countTicketsAlreadyPurchasedForStudent", num(e, "_tickets"));
        a.addProperty("countTicketsAlreadyPurchasedForSiblings", siblingTickets(e));
        o.add("activity", a);
        return o;
    }

    /** Tickets for the same activity bought for the other children of any parent of this enrolment's student. */
    long siblingTickets(JsonObject e) {
        Set<String> siblings = new HashSet<>();
        for (JsonObject p : objs(parents))
            if (studentIdsOf(p).contains(s(e, "studentId"))) siblings.addAll(studentIdsOf(p));
        siblings.remove(s(e, "studentId"));
        long n = 0;
        for (JsonObject other : where(enrolments, "activityId", s(e, "activityId")))
            if (siblings.contains(s(other, "studentId"))) n += num(other, "_tickets");
        return n;
    }

    /** What changed since the given time for this parent's students, or null when nothing did. */
    private JsonObject partial(JsonObject parent, long since) {
        JsonObject o = new JsonObject();
        String[] lists = {"activitiesPublished", "activitiesUpdated", "activitiesConsentStateChanged", "activitiesCancelled",
                "activitiesToRemove", "schoolMessagesForSchoolToAddOrUpdate", "globalActivityMessagesAddedOrUpdated",
                "studentCreditUpdates", "paymentRecordsAdded", "arrearsOutstandingToAddOrUpdate",
                "arrearsOutstandingToRemove", "mealMessages"};
        for (String l : lists) o.add(l, new JsonArray());
        Set<String> messageIds = new HashSet<>();
        for (String sid : studentIdsOf(parent)) {
            JsonObject st = find(students, "id", sid);
            for (JsonObject e : where(enrolments, "studentId", sid)) {
                String activityId = s(e, "activityId");
                if (num(e, "_t") > since) o.getAsJsonArray("activitiesUpdated").add(enrolment(e));
                if (num(e, "_tc") > since) {
                    JsonObject c = new JsonObject();
                    c.addProperty("id", s(e, "id"));
                    c.addProperty("consentState", s(e, "consentState"));
                    o.getAsJsonArray("activitiesConsentStateChanged").add(c);
                }
                JsonObject read = obj(e, "_readGlobal");
                List<JsonObject> msgs = new ArrayList<>();
                for (JsonObject m : objs(arr(e, "SingularMessages"))) if (num(m, "_t") > since) msgs.add(clean(m));
                for (JsonObject g : objs(arr(find(activities, "id", activityId), "globalMessages")))
                    if (num(g, "_t") > since || num(read, s(g, "id")) > since) {
                        JsonObject m = clean(g);
                        m.addProperty("hasBeenRead", read.has(s(g, "id")));
                        msgs.add(m);
                    }
                for (JsonObject m : msgs)
                    if (messageIds.add(s(m, "id") + sid)) {
                        m.addProperty("activityId", activityId);
                        m.remove("respondingTo");
                        o.getAsJsonArray("globalActivityMessagesAddedOrUpdated").add(m);
                    }
            }
            if (num(st, "_tCredit") > since) {
                JsonObject c = new JsonObject();
                c.addProperty("studentId", sid);
                c.addProperty("studentMealCreditAmountAsDecimal", pounds(num(st, "studentMealCreditAmount")));
                o.getAsJsonArray("studentCreditUpdates").add(c);
            }
            for (JsonObject m : where(schoolMessages, "studentId", sid))
                if (num(m, "_t") > since) {
                    JsonObject c = clean(m);
                    c.add("attachmentFileNameBeforeEncode", c.remove("attachmentFileName"));
                    o.getAsJsonArray("schoolMessagesForSchoolToAddOrUpdate").add(c);
                }
            for (JsonObject a : where(arrears, "studentId", sid))
                if (num(a, "_t") > since)
                    o.getAsJsonArray(bool(a, "_paid") ? "arrearsOutstandingToRemove" : "arrearsOutstandingToAddOrUpdate").add(clean(a));
        }
        for (JsonObject r : where(records, "_parentId", s(parent, "id")))
            if (num(r, "_t") > since) o.getAsJsonArray("paymentRecordsAdded").add(clean(r));
        for (String l : lists) if (o.getAsJsonArray(l).size() > 0) return o;
        return null;
    }
}
