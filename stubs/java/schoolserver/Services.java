/*
 * Stand-in for the school's web services, which can't be reached here: the endpoints behind a
 * session (lists, chat, documents, bookings, school record, transport, reads and writes). Every
 * reply is computed from the request and the live data (school.json plus what the app changed);
 * what the app changes is written back into that data so the next list shows it.
 *
 * Reply shapes follow the app's model classes (businessLayer.webServices.models.*): the JSON keys
 * are their field names.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import schoolserver.SchoolServer.Call;
import schoolserver.SchoolServer.Fail;
import schoolserver.SchoolServer.Reply;
import schoolserver.SchoolServer.Sealed;
import schoolserver.SchoolServer.Session;

final class Services {

    static final int NOT_YOURS = 40300;
    static final int NOT_FOUND = 40400;
    static final int NOT_ALLOWED = 40900;

    private static final String INCIDENT = "Incidencia";

    private final SchoolServer server;

    Services(SchoolServer server) {
        this.server = server;
    }

    private JsonObject data() {
        return server.data();
    }

    // ------------------------------------------------------------------------------------------
    // Dispatch

    /** A session call whose body and reply are AES under the session key. */
    private interface SealedHandler {
        JsonObject handle(Session s, JsonObject body) throws Fail;
    }

    /** A session call in plain JSON (session id in the Authorization header). */
    private interface PlainHandler {
        JsonElement handle(Session s, JsonObject body) throws Fail;
    }

    private Reply sealed(Call c, SealedHandler h) throws Fail {
        Sealed sealed = server.openSealed(c);
        return Reply.aes(h.handle(sealed.session, sealed.body), sealed.key);
    }

    private Reply plain(Call c, PlainHandler h) throws Fail {
        JsonObject body = c.json();
        Session s = server.openPlain(c, body);
        return Reply.json(h.handle(s, body == null ? new JsonObject() : body));
    }

    /** A GET session call; the query parameters become the body. */
    private Reply query(Call c, PlainHandler h) throws Fail {
        JsonObject body = new JsonObject();
        for (Map.Entry<String, String> e : c.query.entrySet()) {
            body.addProperty(e.getKey(), e.getValue());
        }
        Session s = server.openPlain(c, body);
        return Reply.json(h.handle(s, body));
    }

    Reply route(Call c) throws Fail {
        switch (c.name) {
            // AbalarServices (AES)
            case "get-school":
                return sealed(c, this::getSchool);
            case "get-notifications":
                return sealed(c, this::getNotifications);
            case "set-notifications":
                return sealed(c, this::setNotifications);
            case "request-tutorsession":
                return sealed(c, this::requestTutorSession);
            case "cancel-tutorsession":
                return sealed(c, this::cancelTutorSession);
            case "justify-absence":
                return sealed(c, this::justifyAbsence);
            case "set-read":
                return sealed(c, this::setRead);
            case "setGradesRead":
                return sealed(c, this::setGradesRead);
            case "logout":
                return logout(c);
            // AbalarServices (plain)
            case "ultimo-acceso-servizo":
                return plain(c, this::lastAccess);
            case "lectura-falta-conduta":
                return plain(c, this::misbehaviourRead);
            case "set-complaints":
                return plain(c, this::complaint);
            // ListServices (AES)
            case "list-children":
                return sealed(c, this::listChildren);
            case "list-absences":
                return sealed(c, this::listAbsences);
            case "list-events":
                return sealed(c, this::listEvents);
            case "list-grades":
                return sealed(c, this::listGrades);
            case "list-issues":
                return sealed(c, this::listIssues);
            case "list-misbehaviors":
                return sealed(c, this::listMisbehaviours);
            case "list-tutors":
                return sealed(c, this::listTutors);
            case "list-alerts":
                return sealed(c, this::listAlerts);
            case "list-subjects":
                return sealed(c, this::listSubjects);
            case "list-schedule":
                return sealed(c, this::listSchedule);
            case "list-calendar":
                return sealed(c, this::listCalendar);
            case "absence-voucher":
                return sealed(c, this::absenceVoucher);
            case "absence-voucher-file":
                return sealed(c, this::absenceVoucherFile);
            // ChatServices (AES)
            case "list-messages":
                return sealed(c, this::listChats);
            case "sendmessage":
                return sealed(c, this::sendMessage);
            case "list-messages-chat":
                return sealed(c, this::listChatMessages);
            case "setMessagePrivateGroupsRead":
                return sealed(c, this::setChatRead);
            case "set-group-admission":
                return sealed(c, this::setAdmission);
            case "list-users-chat":
                return sealed(c, this::listChatUsers);
            // DocumentServices (plain)
            case "listar-certificacions-alumno":
                return plain(c, this::listCertificates);
            case "getRegisterCertificate":
                return plain(c, this::certificate);
            // BookingServices (plain)
            case "is-aulario-visible-abamob":
                return plain(c, this::bookingVisible);
            case "obter-aulas-reservables":
                return plain(c, this::classrooms);
            case "buscar-reservas-persoa":
                return plain(c, this::personBookings);
            case "buscar-reservas-centro-persoa":
                return plain(c, this::centreBookings);
            case "reservar":
                return plain(c, this::book);
            case "actualizar-reserva":
                return plain(c, this::editBooking);
            case "anular-reserva":
                return plain(c, this::cancelBooking);
            // SchoolingServices (plain)
            case "listar-matriculas-expediente":
                return plain(c, this::enrolments);
            case "detalle-expediente-matricula":
                return plain(c, this::recordDetail);
            // TransportServices (GET)
            case "paradas":
                return query(c, this::transportStops);
            case "alumnos":
                return query(c, this::transportRecords);
            default:
                JsonObject err = new JsonObject();
                err.addProperty("code", NOT_FOUND);
                err.addProperty("message", "Servizo descoñecido: " + c.path);
                JsonObject o = new JsonObject();
                o.add("error", err);
                return new Reply(404, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    // ------------------------------------------------------------------------------------------
    // Lookups

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        return o;
    }

    private List<JsonObject> children() {
        return Json.objects(data(), "children");
    }

    /** One of the family's children. */
    private JsonObject child(Session s, Long codAlumno) throws Fail {
        if (codAlumno != null) {
            for (JsonObject c : children()) {
                if (Json.getLong(c, "codAlumno", -1) == codAlumno) {
                    return c;
                }
            }
        }
        throw new Fail(NOT_YOURS, s.say("O alumno non está asociado a este usuario.",
                "El alumno no está asociado a este usuario."));
    }

    /** The enrolment (current or past) with this code, if it belongs to one of the children. */
    private JsonObject enrolment(Session s, Long codMatricula) throws Fail {
        if (codMatricula != null) {
            JsonObject e = Json.first(data(), "enrolments", "codMatricula", codMatricula);
            if (e != null) {
                child(s, Json.optLong(e, "codAlumno"));
                return e;
            }
        }
        throw new Fail(NOT_YOURS, s.say("A matrícula non está asociada a este usuario.",
                "La matrícula no está asociada a este usuario."));
    }

    /** The child whose enrolment this is. */
    private JsonObject childOfEnrolment(Session s, Long codMatricula) throws Fail {
        return child(s, Json.optLong(enrolment(s, codMatricula), "codAlumno"));
    }

    private JsonObject school(long codCentro) {
        return Json.first(data(), "schools", "codCentro", codCentro);
    }

    private JsonObject schoolOf(JsonObject child) {
        return school(Json.getLong(child, "codCentro", -1));
    }

    private boolean activeSchool(JsonObject child) {
        JsonObject school = schoolOf(child);
        return school != null && "S".equals(Json.optString(school, "centroAbalarMobil"));
    }

    private void requireActive(Session s, JsonObject child) throws Fail {
        if (!activeSchool(child)) {
            throw new Fail(NOT_ALLOWED, s.say("O centro do alumno non ofrece este servizo na aplicación.",
                    "El centro del alumno no ofrece este servicio en la aplicación."));
        }
    }

    private JsonObject teacher(long codProfesor) {
        return Json.first(data(), "teachers", "codProfesor", codProfesor);
    }

    private static String fullName(JsonObject person) {
        StringBuilder sb = new StringBuilder(Json.getString(person, "nome", ""));
        String a1 = Json.optString(person, "apelido1");
        String a2 = Json.optString(person, "apelido2");
        if (a1 != null) {
            sb.append(' ').append(a1);
        }
        if (a2 != null) {
            sb.append(' ').append(a2);
        }
        return sb.toString();
    }

    private JsonObject subject(long codMateria) {
        return Json.first(data(), "subjects", "codigo", codMateria);
    }

    private String subjectName(long codMateria) {
        JsonObject s = subject(codMateria);
        return s == null ? "" : Json.getString(s, "materiaDesc", "");
    }

    /** A fresh id: one more than the largest id under field in data[key] (at least min). */
    private long nextId(String key, String field, long min) {
        long max = min - 1;
        for (JsonObject o : Json.objects(data(), key)) {
            max = Math.max(max, Json.getLong(o, field, 0));
        }
        return max + 1;
    }

    private static long seconds(JsonObject o, String field) {
        return Dates.seconds(Json.optString(o, field));
    }

    // ------------------------------------------------------------------------------------------
    // AbalarServices

    private JsonObject getSchool(Session s, JsonObject body) throws Fail {
        long codCentro = Json.getLong(Json.payload(body, "get-school"), "codCentro", -1);
        for (JsonObject child : children()) {
            if (Json.getLong(child, "codCentro", -2) == codCentro) {
                JsonObject school = school(codCentro);
                JsonObject out = new JsonObject();
                Json.copy(school, out, "nomeCompleto", "descCentroXenerico", "cif", "enderezo", "codPostal",
                        "localidade", "concello", "provincia", "telefono", "fax", "mail", "url");
                return out;
            }
        }
        throw new Fail(NOT_YOURS, s.say("Ningún dos seus fillos está neste centro.",
                "Ninguno de sus hijos está en este centro."));
    }

    private static final String[] NOTIFICATION_FLAGS = {"grades", "absences", "misbehaviors", "other",
            "transport_up_going", "transport_down_going", "transport_up_coming", "transport_down_coming"};

    /** The stored settings of a child on a channel (3 push, 1 mail), created with the defaults. */
    private JsonObject notificationSettings(long codAlumno, long channel) {
        JsonArray all = Json.array(data(), "notificationSettings");
        for (JsonObject o : Json.objects(all)) {
            if (Json.getLong(o, "codAlumno", -1) == codAlumno && Json.getLong(o, "codComunication", -1) == channel) {
                return o;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("codAlumno", codAlumno);
        o.addProperty("codComunication", channel);
        for (String f : NOTIFICATION_FLAGS) {
            // Push notices start on, mail off.
            o.addProperty(f, channel == 3);
        }
        all.add(o);
        return o;
    }

    private JsonObject getNotifications(Session s, JsonObject body) {
        long channel = Json.getLong(Json.payload(body, "get-notifications"), "codComunication", 3);
        JsonArray records = new JsonArray();
        for (JsonObject child : children()) {
            JsonObject settings = notificationSettings(Json.getLong(child, "codAlumno", -1), channel);
            JsonObject r = new JsonObject();
            r.addProperty("codComunication", channel);
            r.addProperty("codAlumno", Json.getLong(child, "codAlumno", -1));
            for (String f : NOTIFICATION_FLAGS) {
                r.addProperty(f, Json.getBool(settings, f, false));
            }
            records.add(r);
        }
        JsonObject out = new JsonObject();
        out.add("records", records);
        return out;
    }

    private JsonObject setNotifications(Session s, JsonObject body) throws Fail {
        JsonObject p = Json.payload(body, "set-notifications");
        JsonObject child = child(s, Json.optLong(p, "codAlumno"));
        long channel = Json.getLong(p, "codComunication", 3);
        JsonObject settings = notificationSettings(Json.getLong(child, "codAlumno", -1), channel);
        for (String f : NOTIFICATION_FLAGS) {
            settings.addProperty(f, Json.getBool(p, f, Json.getBool(settings, f, false)));
        }
        return ok();
    }

    private static String sessionState(Session s, String code) {
        if ("C".equals(code)) {
            return s.say("Confirmada", "Confirmada");
        }
        if ("A".equals(code)) {
            return s.say("Anulada", "Anulada");
        }
        if ("R".equals(code)) {
            return s.say("Rexeitada", "Rechazada");
        }
        return s.say("Pendente de confirmación", "Pendiente de confirmación");
    }

    private JsonObject requestTutorSession(Session s, JsonObject body) throws Fail {
        JsonObject p = Json.payload(body, "request-tutorsession");
        JsonObject child = child(s, Json.optLong(p, "codAlumno"));
        requireActive(s, child);
        long codProfesor = Json.getLong(p, "codProfesor", -1);
        if (!groupTeachers(child).contains(codProfesor)) {
            throw new Fail(NOT_FOUND, s.say("O profesor non imparte clase a este alumno.",
                    "El profesor no imparte clase a este alumno."));
        }
        Double inicio = Json.optDouble(p, "inicio");
        if (inicio == null || inicio * 1000 <= System.currentTimeMillis()) {
            throw new Fail(NOT_ALLOWED, s.say("A data da titoría xa pasou.", "La fecha de la tutoría ya ha pasado."));
        }
        long id = nextId("tutoringSessions", "codTitoria", 8001);
        JsonObject session = new JsonObject();
        session.addProperty("codTitoria", id);
        session.addProperty("codAlumno", Json.getLong(child, "codAlumno", -1));
        session.addProperty("codMatricula", Json.getLong(p, "codMatricula", Json.getLong(child, "codMatricula", -1)));
        session.addProperty("codProfesor", codProfesor);
        session.addProperty("inicio", Dates.format(new Date((long) (inicio * 1000)), "yyyy-MM-dd HH:mm"));
        session.addProperty("observaciones", Json.getString(p, "observaciones", ""));
        session.addProperty("codEstado", "E");
        session.addProperty("motivo", "");
        session.addProperty("editable", true);
        session.addProperty("confirmable", false);
        Json.array(data(), "tutoringSessions").add(session);
        JsonObject out = new JsonObject();
        out.addProperty("codCita", id);
        return out;
    }

    private JsonObject cancelTutorSession(Session s, JsonObject body) throws Fail {
        JsonObject p = Json.payload(body, "cancel-tutorsession");
        JsonObject session = Json.first(data(), "tutoringSessions", "codTitoria", Json.getLong(p, "codTitoria", -1));
        if (session == null) {
            throw new Fail(NOT_FOUND, s.say("Non se atopou a titoría.", "No se ha encontrado la tutoría."));
        }
        child(s, Json.optLong(session, "codAlumno"));
        String state = Json.getString(session, "codEstado", "E");
        if (!state.equals("E") && !state.equals("C")) {
            throw new Fail(NOT_ALLOWED, s.say("A titoría xa non se pode anular.", "La tutoría ya no se puede anular."));
        }
        session.addProperty("codEstado", "A");
        session.addProperty("motivo", Json.getString(p, "motivoAnulacion", ""));
        session.addProperty("editable", false);
        return ok();
    }

    private JsonObject justifyAbsence(Session s, JsonObject body) throws Fail {
        JsonObject p = Json.payload(body, "justify-absence");
        JsonObject child = child(s, Json.optLong(p, "codAlumno"));
        long codMatricula = Json.getLong(p, "codMatricula", Json.getLong(child, "codMatricula", -1));
        List<JsonObject> faltas = Json.objects(p, "faltas");
        if (faltas.isEmpty()) {
            throw new Fail(NOT_FOUND, s.say("Non se indicou ningunha falta.", "No se ha indicado ninguna falta."));
        }
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject f : faltas) {
            JsonObject absence = null;
            for (JsonObject a : Json.where(data(), "absences", "codMatricula", codMatricula)) {
                Long prof = Json.optLong(f, "codProfesor");
                Long mat = Json.optLong(f, "codMateria");
                Long when = Json.optLong(f, "data");
                String start = Json.optString(f, "inicioSesion");
                if ((mat == null || mat == Json.getLong(a, "codMateria", -1))
                        && (prof == null || prof == Json.getLong(a, "codProfesor", -1))
                        && (when == null || when == absenceSeconds(a))
                        && (start == null || start.equals(Json.optString(a, "inicioSesion")))) {
                    absence = a;
                    break;
                }
            }
            if (absence == null) {
                throw new Fail(NOT_FOUND, s.say("Non se atopou unha das faltas indicadas.",
                        "No se ha encontrado una de las faltas indicadas."));
            }
            if (!Json.getBool(absence, "justificable", true) || Json.getLong(absence, "xustificante", 0) != 0) {
                throw new Fail(NOT_ALLOWED, s.say("Unha das faltas non se pode xustificar.",
                        "Una de las faltas no se puede justificar."));
            }
            matched.add(absence);
        }
        long id = nextId("justifications", "codXustificacion", 6101);
        JsonObject voucher = new JsonObject();
        voucher.addProperty("codXustificacion", id);
        voucher.addProperty("codMatricula", codMatricula);
        voucher.addProperty("causaFalta", Json.getString(p, "justification", ""));
        voucher.addProperty("date", Dates.now("yyyy-MM-dd HH:mm"));
        voucher.addProperty("estado", "P");
        String image = Json.optString(p, "imagen");
        if (image != null && !image.trim().isEmpty()) {
            String name = "xustificante-" + id + ".jpg";
            JsonObject file = new JsonObject();
            file.addProperty("type", "upload");
            file.addProperty("base64", image.replaceAll("\\s", ""));
            files().add(name, file);
            voucher.addProperty("rutaFicheiro", name);
        }
        Json.array(data(), "justifications").add(voucher);
        for (JsonObject a : matched) {
            a.addProperty("xustificante", 1);
            a.addProperty("codXustificacion", id);
        }
        return ok();
    }

    private JsonObject setRead(Session s, JsonObject body) throws Fail {
        JsonObject p = Json.payload(body, "set-read");
        JsonObject alert = Json.first(data(), "alerts", "codMarkRead", Json.getLong(p, "code", -1));
        if (alert == null || alertChildren(alert).isEmpty()) {
            throw new Fail(NOT_FOUND, s.say("Non se atopou o aviso.", "No se ha encontrado el aviso."));
        }
        alert.addProperty("read", Json.getBool(p, "leido", true));
        return ok();
    }

    private JsonObject setGradesRead(Session s, JsonObject body) throws Fail {
        JsonObject p = Json.payload(body, "setGradesRead");
        JsonObject child = child(s, Json.optLong(p, "codAlumno"));
        long codAvaliacion = Json.getLong(p, "codAvaliacion", -1);
        for (JsonObject e : Json.objects(child, "evaluaciones")) {
            if (Json.getLong(e, "codAvaliacion", -2) == codAvaliacion) {
                e.addProperty("read", true);
                return ok();
            }
        }
        throw new Fail(NOT_FOUND, s.say("Non se atopou a avaliación.", "No se ha encontrado la evaluación."));
    }

    private Reply logout(Call c) throws Fail {
        Sealed sealed = server.openSealed(c);
        server.endSession(c);
        return Reply.aes(ok(), sealed.key);
    }

    /** Last access of the family to a service of an enrolment ("dd/MM/yyyy HH:mm"); now recorded. */
    private JsonElement lastAccess(Session s, JsonObject body) throws Fail {
        long codMatricula = Json.getLong(body, "codMatricula", -1);
        childOfEnrolment(s, codMatricula);
        String service = Json.getString(body, "nomeServizo", "");
        JsonObject entry = lastAccessEntry(codMatricula, service);
        String previous = Json.optString(entry, "date");
        entry.addProperty("date", Dates.now("yyyy-MM-dd HH:mm"));
        JsonObject out = new JsonObject();
        out.addProperty("result", Dates.format(Dates.parse(previous), "dd/MM/yyyy HH:mm"));
        return out;
    }

    private JsonObject lastAccessEntry(long codMatricula, String service) {
        JsonArray all = Json.array(data(), "lastAccess");
        for (JsonObject o : Json.objects(all)) {
            if (Json.getLong(o, "codMatricula", -1) == codMatricula && service.equals(Json.optString(o, "nomeServizo"))) {
                return o;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("codMatricula", codMatricula);
        o.addProperty("nomeServizo", service);
        o.addProperty("date", Dates.resolveSpec("sy:09-01 00:00"));
        all.add(o);
        return o;
    }

    private JsonElement misbehaviourRead(Session s, JsonObject body) throws Fail {
        JsonObject m = Json.first(data(), "misbehaviours", "codigo", Json.getLong(body, "codSancion", -1));
        if (m == null) {
            throw new Fail(NOT_FOUND, s.say("Non se atopou a falta de conduta.", "No se ha encontrado la falta de conducta."));
        }
        child(s, Json.optLong(m, "codAlumno"));
        m.addProperty("read", true);
        return ok();
    }

    private JsonElement complaint(Session s, JsonObject body) throws Fail {
        String text = Json.optString(body, "textoDenuncia");
        if (text == null || text.trim().isEmpty()) {
            throw new Fail(NOT_ALLOWED, s.say("O texto da denuncia está baleiro.", "El texto de la denuncia está vacío."));
        }
        JsonObject c = new JsonObject();
        c.addProperty("userId", s.userId);
        c.addProperty("textoDenuncia", text);
        c.addProperty("correoContacto", Json.optString(body, "correoContacto"));
        c.addProperty("language", s.language);
        c.addProperty("received", Dates.now("yyyy-MM-dd HH:mm"));
        Json.array(data(), "complaints").add(c);
        return ok();
    }

    /** rexistrar-erro: plain body, placeholder Basic credentials (any accepted), non-JSON reply. */
    Reply rexistrarErro(Call c) throws Fail {
        JsonObject body = c.json();
        if (body == null) {
            throw new Fail(SchoolServer.BAD_REQUEST, "Non se puido ler a petición.");
        }
        JsonObject entry = body.deepCopy();
        entry.addProperty("channel", "rexistrar-erro");
        entry.addProperty("received", Dates.now("yyyy-MM-dd HH:mm"));
        Json.array(data(), "loggedErrors").add(entry);
        return Reply.text("OK");
    }

    /** get-serverinfo: the status messages of the data (placeholder Basic credentials, any accepted). */
    Reply serverInfo() {
        return Reply.json(Json.getArray(data(), "serverStatus"));
    }

    // ------------------------------------------------------------------------------------------
    // Children and counters

    private JsonObject listChildren(Session s, JsonObject body) {
        // The family's language is the one its app last listed the children in.
        s.family.addProperty("language", s.language);
        JsonArray records = new JsonArray();
        for (JsonObject child : children()) {
            JsonObject r = new JsonObject();
            Json.copy(child, r, "codAlumno", "nome", "apelido1", "apelido2", "dni", "residencia", "telefono", "email",
                    "sexo", "codCentro", "codMatricula", "codGrupo", "nomeGrupo", "nomeCurso", "codConvocatoria",
                    "responsableTipo", "codigoXade", "numExpediente", "evaluacionActiva");
            // Noon of the birthday, so the day reads the same in any device time zone.
            r.addProperty("fechaNacimiento", Dates.seconds(Json.getString(child, "fechaNacimiento", "").substring(0, 10) + " 12:00"));
            r.addProperty("nomeResponsable", Json.getString(s.family, "name", ""));
            JsonObject school = schoolOf(child);
            r.addProperty("nomeCentro", school == null ? "" : Json.getString(school, "nomeCompleto", ""));
            r.addProperty("centroAbalarMobil", school == null ? "N" : Json.getString(school, "centroAbalarMobil", "N"));
            boolean active = activeSchool(child);
            r.addProperty("menssengerActive", active && Json.getBool(child, "menssengerActive", false));
            r.addProperty("transportActive", active && Json.getBool(child, "transportActive", false));
            r.addProperty("reportsActive", active && Json.getBool(child, "reportsActive", false));
            r.addProperty("reportCertMatriculaActive", active && Json.getBool(child, "reportCertMatriculaActive", false));
            long codMatricula = Json.getLong(child, "codMatricula", -1);
            long codAlumno = Json.getLong(child, "codAlumno", -1);
            int unjustified = 0;
            int fresh = 0;
            Date seen = Dates.parse(Json.optString(lastAccessEntry(codMatricula, "list-absences"), "date"));
            for (JsonObject a : Json.where(data(), "absences", "codMatricula", codMatricula)) {
                if (Json.getLong(a, "xustificante", 0) == 0) {
                    unjustified++;
                }
                Date inserted = Dates.parse(Json.optString(a, "inserted"));
                if (inserted != null && seen != null && inserted.after(seen)) {
                    fresh++;
                }
            }
            int unreadConduct = 0;
            for (JsonObject m : Json.where(data(), "misbehaviours", "codAlumno", codAlumno)) {
                if (!Json.getBool(m, "read", false)) {
                    unreadConduct++;
                }
            }
            int unreadAlerts = 0;
            int unreadIncidents = 0;
            for (JsonObject a : alertsOf(child)) {
                if (!Json.getBool(a, "read", false)) {
                    if (INCIDENT.equals(Json.optString(a, "type"))) {
                        unreadIncidents++;
                    } else {
                        unreadAlerts++;
                    }
                }
            }
            int unreadMessages = 0;
            for (JsonObject chat : chatsOf(child)) {
                unreadMessages += unread(chat, s);
            }
            r.addProperty("numFaltas", unjustified);
            r.addProperty("numFaltasNovas", fresh);
            r.addProperty("numFaltasConducta", unreadConduct);
            r.addProperty("numAvisos", unreadAlerts);
            r.addProperty("numIncidencias", unreadIncidents);
            r.addProperty("numMensaxes", unreadMessages);
            JsonArray evaluations = new JsonArray();
            for (JsonObject e : Json.objects(child, "evaluaciones")) {
                JsonObject o = new JsonObject();
                Json.copy(e, o, "codAvaliacion", "titulo");
                o.addProperty("read", Json.getBool(e, "read", true));
                evaluations.add(o);
            }
            r.add("evaluaciones", evaluations);
            records.add(r);
        }
        JsonObject out = new JsonObject();
        out.add("records", records);
        return out;
    }

    // ------------------------------------------------------------------------------------------
    // Absences

    private static long absenceSeconds(JsonObject a) {
        Date d = Dates.at(Json.getString(a, "date", ""), Json.optString(a, "inicioSesion"));
        return d == null ? 0 : d.getTime() / 1000L;
    }

    private JsonObject listAbsences(Session s, JsonObject body) throws Fail {
        JsonObject p = Json.payload(body, "list-absences");
        JsonObject child = child(s, Json.optLong(p, "codAlumno"));
        requireActive(s, child);
        long codMatricula = Json.getLong(p, "codMatricula", Json.getLong(child, "codMatricula", -1));
        enrolment(s, codMatricula);
        // The bounds name whole days (Spain's calendar), both included, whatever their time of day.
        Long from = Json.optLong(p, "fechaInicio");
        Long to = Json.optLong(p, "fechaFin");
        String firstDay = from == null ? null : Dates.format(from, "yyyyMMdd");
        String lastDay = to == null ? null : Dates.format(to, "yyyyMMdd");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : Json.where(data(), "absences", "codMatricula", codMatricula)) {
            String day = Dates.format(absenceSeconds(a), "yyyyMMdd");
            if ((firstDay == null || day.compareTo(firstDay) >= 0) && (lastDay == null || day.compareTo(lastDay) <= 0)) {
                list.add(a);
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(absenceSeconds(b), absenceSeconds(a));
            }
        });
        JsonArray records = new JsonArray();
        for (JsonObject a : Json.page(list, Json.optLong(p, "dt_indice_primeiro"), Json.optLong(p, "dt_tamano_paxina"))) {
            JsonObject r = new JsonObject();
            long codMateria = Json.getLong(a, "codMateria", 0);
            long codProfesor = Json.getLong(a, "codProfesor", 0);
            JsonObject t = teacher(codProfesor);
            r.addProperty("codXustificacion", Json.getLong(a, "codXustificacion", 0));
            r.addProperty("codTipoMateria", Json.getLong(a, "codTipoMateria", 1));
            r.addProperty("codMateria", codMateria);
            r.addProperty("codProfesor", codProfesor);
            r.addProperty("justificable", Json.getBool(a, "justificable", true));
            r.addProperty("descMateria", subjectName(codMateria));
            r.addProperty("nomeProfesor", t == null ? "" : fullName(t));
            r.addProperty("descTipoFalta", Json.getString(a, "descTipoFalta", ""));
            r.addProperty("dataInsercion", Dates.format(Dates.parse(Json.getString(a, "inserted", Json.getString(a, "date", ""))),
                    "dd/MM/yyyy HH:mm"));
            r.addProperty("inicioSesion", Json.getString(a, "inicioSesion", ""));
            r.addProperty("finSesion", Json.getString(a, "finSesion", ""));
            r.addProperty("xustificante", Json.getLong(a, "xustificante", 0));
            r.addProperty("data", absenceSeconds(a));
            records.add(r);
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", list.size());
        out.add("records", records);
        return out;
    }

    private JsonObject absenceVoucher(Session s, JsonObject body) throws Fail {
        JsonObject p = Json.payload(body, "absence-voucher");
        long codMatricula = Json.getLong(p, "codMatricula", -1);
        enrolment(s, codMatricula);
        JsonObject voucher = Json.first(data(), "justifications", "codXustificacion", Json.getLong(p, "codXustificacion", -1));
        if (voucher == null || Json.getLong(voucher, "codMatricula", -2) != codMatricula) {
            throw new Fail(NOT_FOUND, s.say("Non se atopou a xustificación.", "No se ha encontrado la justificación."));
        }
        long code = Json.getLong(voucher, "codXustificacion", -1);
        JsonObject absence = null;
        for (JsonObject a : Json.where(data(), "absences", "codXustificacion", code)) {
            absence = a;
            break;
        }
        JsonObject out = new JsonObject();
        out.addProperty("codigo", String.valueOf(code));
        out.addProperty("codMatricula", String.valueOf(codMatricula));
        if (absence != null) {
            long codMateria = Json.getLong(absence, "codMateria", 0);
            out.addProperty("codMateria", String.valueOf(codMateria));
            out.addProperty("descMateria", subjectName(codMateria));
            out.addProperty("descTipoFalta", Json.getString(absence, "descTipoFalta", ""));
            out.addProperty("dataFalta", Dates.format(absenceSeconds(absence), "dd/MM/yyyy"));
            out.addProperty("inicioSesion", Json.getString(absence, "inicioSesion", ""));
            out.addProperty("finSesion", Json.getString(absence, "finSesion", ""));
        }
        out.addProperty("dataXustificacion", Dates.format(Dates.parse(Json.optString(voucher, "date")), "dd/MM/yyyy HH:mm"));
        String file = Json.optString(voucher, "rutaFicheiro");
        if (file != null) {
            out.addProperty("rutaFicheiro", file);
        }
        String state = Json.getString(voucher, "estado", "P");
        out.addProperty("estado", state.equals("A") ? s.say("Aceptada polo centro", "Aceptada por el centro")
                : s.say("Pendente de revisión", "Pendiente de revisión"));
        out.addProperty("causaFalta", Json.getString(voucher, "causaFalta", ""));
        return out;
    }

    private JsonObject absenceVoucherFile(Session s, JsonObject body) throws Fail {
        JsonObject p = Json.payload(body, "absence-voucher-file");
        long codMatricula = Json.getLong(p, "codMatricula", -1);
        enrolment(s, codMatricula);
        String name = Json.getString(p, "rutaFicheiro", "");
        boolean known = false;
        for (JsonObject v : Json.where(data(), "justifications", "codMatricula", codMatricula)) {
            known |= name.equals(Json.optString(v, "rutaFicheiro"));
        }
        byte[] bytes = known ? fileBytes(name) : null;
        if (bytes == null) {
            throw new Fail(NOT_FOUND, s.say("Non se atopou o ficheiro.", "No se ha encontrado el fichero."));
        }
        JsonObject out = new JsonObject();
        out.addProperty("contido", Base64.getEncoder().encodeToString(bytes));
        return out;
    }

    // ------------------------------------------------------------------------------------------
    // Alerts, events and incidents

    /** The children an alert is for: the one named, or all in its group, or all in its centre. */
    private List<JsonObject> alertChildren(JsonObject alert) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject child : children()) {
            if (alertFor(alert, child)) {
                out.add(child);
            }
        }
        return out;
    }

    private static boolean alertFor(JsonObject alert, JsonObject child) {
        Long a = Json.optLong(alert, "codAlumno");
        Long g = Json.optLong(alert, "codGrupo");
        Long c = Json.optLong(alert, "codCentro");
        if (a != null) {
            return a == Json.getLong(child, "codAlumno", -1);
        }
        if (g != null) {
            return g == Json.getLong(child, "codGrupo", -1);
        }
        return c != null && c == Json.getLong(child, "codCentro", -1);
    }

    /** The alerts of a child, newest first. */
    private List<JsonObject> alertsOf(JsonObject child) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Json.objects(data(), "alerts")) {
            if (alertFor(a, child)) {
                out.add(a);
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(seconds(b, "begin"), seconds(a, "begin"));
            }
        });
        return out;
    }

    private JsonObject listAlerts(Session s, JsonObject body) throws Fail {
        JsonObject p = Json.payload(body, "list-alerts");
        JsonObject child = child(s, Json.optLong(p, "codAlumno"));
        requireActive(s, child);
        List<JsonObject> all = alertsOf(child);
        int unreadAlerts = 0;
        int unreadIncidents = 0;
        for (JsonObject a : all) {
            if (!Json.getBool(a, "read", false)) {
                if (INCIDENT.equals(Json.optString(a, "type"))) {
                    unreadIncidents++;
                } else {
                    unreadAlerts++;
                }
            }
        }
        JsonArray records = new JsonArray();
        for (JsonObject a : Json.page(all, Json.optLong(p, "dt_indice_primeiro"), Json.optLong(p, "dt_tamano_paxina"))) {
            JsonObject r = new JsonObject();
            Json.copy(a, r, "title", "coment", "type", "author", "codMarkRead");
            r.addProperty("read", Json.getBool(a, "read", false));
            r.addProperty("beginDate", seconds(a, "begin"));
            r.addProperty("endDate", Json.optString(a, "end") == null ? 0L : seconds(a, "end"));
            records.add(r);
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", all.size());
        out.addProperty("unread_issues", unreadIncidents);
        out.addProperty("unread_alerts", unreadAlerts);
        out.add("records", records);
        return out;
    }

    private JsonObject listEvents(Session s, JsonObject body) throws Fail {
        JsonObject p = Json.payload(body, "list-events");
        long codCentro = Json.getLong(p, "codCentro", -1);
        long codGrupo = Json.getLong(p, "codGrupo", -1);
        JsonObject child = null;
        for (JsonObject c : children()) {
            if (Json.getLong(c, "codCentro", -2) == codCentro && Json.getLong(c, "codGrupo", -2) == codGrupo) {
                child = c;
            }
        }
        if (child == null) {
            throw new Fail(NOT_YOURS, s.say("Ningún dos seus fillos está neste grupo.", "Ninguno de sus hijos está en este grupo."));
        }
        List<JsonObject> events = new ArrayList<>();
        int unread = 0;
        for (JsonObject a : alertsOf(child)) {
            if (Json.optLong(a, "codAlumno") == null && !INCIDENT.equals(Json.optString(a, "type"))) {
                events.add(a);
                if (!Json.getBool(a, "read", false)) {
                    unread++;
                }
            }
        }
        JsonArray records = new JsonArray();
        for (JsonObject a : Json.page(events, Json.optLong(p, "dt_indice_primeiro"), Json.optLong(p, "dt_tamano_paxina"))) {
            JsonObject r = new JsonObject();
            r.addProperty("codAvisoLectura", Json.getLong(a, "codMarkRead", 0));
            r.addProperty("leido", Json.getBool(a, "read", false));
            r.addProperty("tipoAviso", Json.getString(a, "type", ""));
            r.addProperty("inicio", seconds(a, "begin"));
            r.addProperty("fin", Json.optString(a, "end") == null ? seconds(a, "begin") : seconds(a, "end"));
            r.addProperty("aviso", Json.getString(a, "title", ""));
            r.addProperty("observaciones", Json.getString(a, "coment", ""));
            records.add(r);
        }
        JsonObject out = new JsonObject();
        out.addProperty("dt_total", events.size());
        out.addProperty("dt_noleidos", unread);
        out.add("records", records);
        return out;
    }

    private JsonObject listIssues(Session s, JsonObject body) throws Fail {
        JsonObject p = Json.payload(body, "list-issues");
        JsonObject child = child(s, Json.optLong(p, "codAlumno"));
        List<JsonObject> issues = new ArrayList<>();
        int unread = 0;
        for (JsonObject a : alertsOf(child)) {
            if (INCIDENT.equals(Json.optString(a, "type"))) {
                issues.add(a);
                if (!Json.getBool(a, "read", false)) {
                    unread++;
                }
            }
        }
        JsonArray records = new JsonArray();
        for (JsonObject a : Json.page(issues, Json.optLong(p, "dt_indice_primeiro"), Json.optLong(p, "dt_tamano_paxina"))) {
            JsonObject r = new JsonObject();
            r.addProperty("incidencia", Json.getString(a, "title", ""));
            r.addProperty("observaciones", Json.getString(a, "coment", ""));
            r.addProperty("inicio", seconds(a, "begin"));
            r.addProperty("leido", Json.getBool(a, "read", false));
            r.addProperty("codAvisoLectura", Json.getLong(a, "codMarkRead", 0));
            r.addProperty("cursoAlumno", Json.getString(child, "nomeCurso", "") + " " + Json.getString(child, "nomeGrupo", ""));
            records.add(r);
        }
        JsonObject out = new JsonObject();
        out.addProperty("dt_total", issues.size());
        out.addProperty("dt_noleidos", unread);
        out.add("records", records);
        return out;
    }

    // ------------------------------------------------------------------------------------------
    // Behaviour

    private JsonObject listMisbehaviours(Session s, JsonObject body) throws Fail {
        JsonObject p = Json.payload(body, "list-misbehaviors");
        JsonObject child = child(s, Json.optLong(p, "codAlumno"));
        requireActive(s, child);
        Long call = Json.optLong(p, "codConvocatoria");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : Json.where(data(), "misbehaviours", "codAlumno", Json.getLong(child, "codAlumno", -1))) {
            if (call == null || call == Json.getLong(m, "codConvocatoria", call)) {
                list.add(m);
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(seconds(b, "date"), seconds(a, "date"));
            }
        });
        JsonArray records = new JsonArray();
        for (JsonObject m : Json.page(list, Json.optLong(p, "dt_indice_primeiro"), Json.optLong(p, "dt_tamano_paxina"))) {
            JsonObject r = new JsonObject();
            Json.copy(m, r, "codigo", "tipoConducta", "entidadeSancionadora", "descripcion", "medidaCorrectiva", "observaciones");
            r.addProperty("reincidente", Json.getBool(m, "reincidente", false));
            r.addProperty("dataSancion", Dates.format(seconds(m, "date"), "dd/MM/yyyy"));
            r.addProperty("data", seconds(m, "date"));
            records.add(r);
        }
        JsonObject out = new JsonObject();
        out.addProperty("dt_total", list.size());
        out.add("records", records);
        return out;
    }

    // ------------------------------------------------------------------------------------------
    // Grades, subjects, timetable, calendar

    private JsonObject gradesEntry(long codMatricula, long codAvaliacion) {
        for (JsonObject g : Json.where(data(), "grades", "codMatricula", codMatricula)) {
            if (Json.getLong(g, "codAvaliacion", -1) == codAvaliacion) {
                return g;
            }
        }
        return null;
    }

    private JsonObject listGrades(Session s, JsonObject body) throws Fail {
        JsonObject p = Json.payload(body, "list-grades");
        long codMatricula = Json.getLong(p, "codMatricula", -1);
        JsonObject child = childOfEnrolment(s, codMatricula);
        requireActive(s, child);
        JsonObject entry = gradesEntry(codMatricula, Json.getLong(p, "codAvaliacion", -1));
        JsonObject out = new JsonObject();
        JsonArray records = new JsonArray();
        if (entry != null) {
            Json.copy(entry, out, "observacion", "promociona", "ocultarCalificacionsMaterias", "capacidades",
                    "modificadores", "mediasAlumno");
            String course = Json.getString(enrolment(s, codMatricula), "descCurso", "");
            for (JsonObject g : Json.objects(entry, "records")) {
                long codMateria = Json.getLong(g, "codMateria", 0);
                JsonObject r = new JsonObject();
                r.addProperty("tipo", Json.getLong(entry, "tipo", 31));
                if (Json.optDouble(g, "valoracion") != null) {
                    r.addProperty("valoracion", Json.optDouble(g, "valoracion"));
                }
                r.addProperty("codMateria", codMateria);
                r.addProperty("descMateria", subjectName(codMateria));
                r.addProperty("convocatorias_consumidas", Json.getLong(g, "convocatorias", 1));
                r.addProperty("encabezado", Json.getString(g, "encabezado", ""));
                r.addProperty("encabezadoValoracionDesc", Json.getString(g, "encabezadoValoracionDesc", ""));
                r.addProperty("encabezadoValoracion", Json.optDouble(g, "encabezadoValoracion") == null ? 0.0
                        : Json.optDouble(g, "encabezadoValoracion"));
                r.addProperty("descCalificacion", Json.getString(g, "descCalificacion", ""));
                r.addProperty("pendente", Json.getBool(g, "pendente", false));
                r.addProperty("resumo_ordinaria", Json.getString(g, "resumo_ordinaria", ""));
                r.addProperty("resumo_extraordinaria", Json.getString(g, "resumo_extraordinaria", ""));
                r.addProperty("matricula_honra", Json.getString(g, "matricula_honra", "N"));
                r.addProperty("nomeCurso", course);
                r.addProperty("avaliable", Json.getBool(g, "avaliable", true));
                records.add(r);
            }
        }
        out.add("records", records);
        return out;
    }

    /** The subjects of a group, in presentation order. */
    private List<JsonObject> groupSubjects(long codGrupo) {
        List<JsonObject> list = Json.where(data(), "subjects", "codGrupo", codGrupo);
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(Json.getLong(a, "ordenPresentacion", 0), Json.getLong(b, "ordenPresentacion", 0));
            }
        });
        return list;
    }

    private List<Long> groupTeachers(JsonObject child) {
        List<Long> out = new ArrayList<>();
        for (JsonObject subject : groupSubjects(Json.getLong(child, "codGrupo", -1))) {
            long t = Json.getLong(subject, "codProfesor", -1);
            if (!out.contains(t)) {
                out.add(t);
            }
        }
        for (JsonObject t : Json.objects(data(), "teachers")) {
            for (JsonElement g : Json.getArray(t, "tutorOf")) {
                long id = Json.getLong(t, "codProfesor", -1);
                if (g.getAsLong() == Json.getLong(child, "codGrupo", -1) && !out.contains(id)) {
                    out.add(id);
                }
            }
        }
        return out;
    }

    private JsonObject listSubjects(Session s, JsonObject body) throws Fail {
        JsonObject p = Json.payload(body, "list-subjects");
        JsonObject child = childOfEnrolment(s, Json.optLong(p, "codMatricula"));
        JsonArray records = new JsonArray();
        for (JsonObject subject : groupSubjects(Json.getLong(child, "codGrupo", -1))) {
            JsonObject r = new JsonObject();
            Json.copy(subject, r, "codigo", "materiaNome", "materiaDesc");
            r.addProperty("ordenPresentacion", Json.getString(subject, "ordenPresentacion", ""));
            JsonObject t = teacher(Json.getLong(subject, "codProfesor", -1));
            r.addProperty("profesor", t == null ? "" : fullName(t));
            r.addProperty("solicitude", Json.getString(subject, "solicitude", ""));
            records.add(r);
        }
        JsonObject out = new JsonObject();
        out.add("records", records);
        return out;
    }

    private JsonObject listSchedule(Session s, JsonObject body) throws Fail {
        JsonObject p = Json.payload(body, "list-schedule");
        JsonObject child = childOfEnrolment(s, Json.optLong(p, "codMatricula"));
        long codGrupo = Json.getLong(p, "codGrupo", Json.getLong(child, "codGrupo", -1));
        if (codGrupo != Json.getLong(child, "codGrupo", -1)) {
            throw new Fail(NOT_YOURS, s.say("O grupo non corresponde á matrícula.", "El grupo no corresponde a la matrícula."));
        }
        JsonArray records = new JsonArray();
        JsonObject timetable = Json.first(data(), "timetables", "codGrupo", codGrupo);
        if (timetable != null) {
            JsonArray hours = Json.getArray(timetable, "hours");
            JsonArray days = Json.getArray(timetable, "days");
            for (int d = 0; d < days.size(); d++) {
                JsonArray slots = new JsonArray();
                JsonArray subjects = days.get(d).getAsJsonArray();
                for (int h = 0; h < subjects.size() && h < hours.size(); h++) {
                    long codMateria = subjects.get(h).getAsLong();
                    if (codMateria == 0) {
                        continue;
                    }
                    String[] span = hours.get(h).getAsString().split("-");
                    JsonObject slot = new JsonObject();
                    slot.addProperty("startHour", span[0]);
                    slot.addProperty("endHour", span[1]);
                    slot.addProperty("subject", subjectName(codMateria));
                    slots.add(slot);
                }
                JsonObject day = new JsonObject();
                day.addProperty("day", d + 1);
                day.add("schedule", slots);
                records.add(day);
            }
        }
        JsonObject out = new JsonObject();
        out.add("records", records);
        return out;
    }

    /** The days of a list of "yyyy-MM-dd" strings and {"from","to"} ranges. */
    private static List<String> dayList(JsonArray entries) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : entries) {
            if (e.isJsonObject()) {
                Date from = Dates.parse(Json.optString(e.getAsJsonObject(), "from"));
                Date to = Dates.parse(Json.optString(e.getAsJsonObject(), "to"));
                if (from != null && to != null) {
                    out.addAll(Dates.days(from, to));
                }
            } else if (Dates.parse(e.getAsString()) != null) {
                out.add(e.getAsString().substring(0, 10));
            }
        }
        return out;
    }

    private JsonObject listCalendar(Session s, JsonObject body) throws Fail {
        JsonObject p = Json.payload(body, "list-calendar");
        JsonObject child = child(s, Json.optLong(p, "codAlumno"));
        requireActive(s, child);
        JsonObject cal = Json.first(data(), "calendars", "codCentro", Json.getLong(child, "codCentro", -1));
        JsonArray records = new JsonArray();
        if (cal != null) {
            Date start = Dates.parse(Json.optString(cal, "start"));
            Date end = Dates.parse(Json.optString(cal, "end"));
            List<String> holidays = dayList(Json.getArray(cal, "holidays"));
            List<String> centreDays = dayList(Json.getArray(cal, "centreDays"));
            Map<String, JsonObject> months = new LinkedHashMap<>();
            Calendar c = Dates.calendar();
            c.setTime(start);
            c.set(Calendar.DAY_OF_MONTH, 1);
            for (String day : Dates.days(c.getTime(), end)) {
                String month = day.substring(0, 7);
                JsonObject m = months.get(month);
                if (m == null) {
                    m = new JsonObject();
                    m.addProperty("month", month);
                    m.add("diasNonLectivos", new JsonArray());
                    m.add("diasNonLectivosCentro", new JsonArray());
                    m.add("diasLectivosCentro", new JsonArray());
                    months.put(month, m);
                }
                Date d = Dates.parse(day);
                Calendar dc = Dates.calendar();
                dc.setTime(d);
                long ms = d.getTime();
                if (holidays.contains(day)) {
                    m.getAsJsonArray("diasNonLectivos").add(ms);
                } else if (centreDays.contains(day)) {
                    m.getAsJsonArray("diasNonLectivosCentro").add(ms);
                } else if (!Dates.isWeekend(dc) && !d.before(start)) {
                    m.getAsJsonArray("diasLectivosCentro").add(ms);
                }
            }
            for (JsonObject m : months.values()) {
                records.add(m);
            }
        }
        JsonObject out = new JsonObject();
        out.add("records", records);
        return out;
    }

    // ------------------------------------------------------------------------------------------
    // Tutors

    private JsonObject listTutors(Session s, JsonObject body) throws Fail {
        JsonObject p = Json.payload(body, "list-tutors");
        JsonObject child = child(s, Json.optLong(p, "codAlumno"));
        requireActive(s, child);
        long codAlumno = Json.getLong(child, "codAlumno", -1);
        long codGrupo = Json.getLong(child, "codGrupo", -1);
        JsonArray records = new JsonArray();
        for (long codProfesor : groupTeachers(child)) {
            JsonObject t = teacher(codProfesor);
            if (t == null) {
                continue;
            }
            JsonObject r = new JsonObject();
            Json.copy(t, r, "codProfesor", "nome", "apelido1", "apelido2");
            boolean tutor = false;
            for (JsonElement g : Json.getArray(t, "tutorOf")) {
                tutor |= g.getAsLong() == codGrupo;
            }
            r.addProperty("tutor", tutor);
            r.addProperty("subscrito", Json.getBool(t, "subscrito", false));
            JsonArray availability = new JsonArray();
            for (JsonObject a : Json.objects(t, "disponibilidad")) {
                availability.add(a.deepCopy());
            }
            r.add("disponibilidad", availability);
            JsonArray subjects = new JsonArray();
            for (JsonObject subject : groupSubjects(codGrupo)) {
                if (Json.getLong(subject, "codProfesor", -1) == codProfesor) {
                    JsonObject m = new JsonObject();
                    m.addProperty("codMateria", Json.getLong(subject, "codigo", 0));
                    m.addProperty("descMateria", Json.getString(subject, "materiaDesc", ""));
                    subjects.add(m);
                }
            }
            r.add("materias", subjects);
            JsonArray sessions = new JsonArray();
            for (JsonObject session : Json.where(data(), "tutoringSessions", "codAlumno", codAlumno)) {
                if (Json.getLong(session, "codProfesor", -1) != codProfesor) {
                    continue;
                }
                JsonObject o = new JsonObject();
                String state = Json.getString(session, "codEstado", "E");
                long start = seconds(session, "inicio");
                o.addProperty("codTitoria", Json.getLong(session, "codTitoria", 0));
                o.addProperty("inicio", start);
                o.addProperty("observaciones", Json.getString(session, "observaciones", ""));
                o.addProperty("estado", sessionState(s, state));
                o.addProperty("codEstado", state);
                o.addProperty("motivo", Json.getString(session, "motivo", ""));
                o.addProperty("editable", Json.getBool(session, "editable", true)
                        && (state.equals("E") || state.equals("C")) && start * 1000L > System.currentTimeMillis());
                o.addProperty("confirmable", Json.getBool(session, "confirmable", false));
                sessions.add(o);
            }
            r.add("sessions", sessions);
            records.add(r);
        }
        JsonObject out = new JsonObject();
        out.add("records", records);
        return out;
    }

    // ------------------------------------------------------------------------------------------
    // Chat

    private long persoaId(Session s) {
        return Json.getLong(s.family, "persoaId", -1);
    }

    /** The chats of a child that have not been declined. */
    private List<JsonObject> chatsOf(JsonObject child) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject chat : Json.where(data(), "chats", "codAlumno", Json.getLong(child, "codAlumno", -1))) {
            if (!Json.getBool(chat, "declined", false)) {
                out.add(chat);
            }
        }
        return out;
    }

    private int unread(JsonObject chat, Session s) {
        int n = 0;
        for (JsonObject m : Json.objects(chat, "messages")) {
            if (Json.getLong(m, "user", 0) != persoaId(s) && !Json.getBool(m, "read", false)) {
                n++;
            }
        }
        return n;
    }

    /** Messages of a chat, newest first. */
    private static List<JsonObject> messages(JsonObject chat) {
        List<JsonObject> list = Json.objects(chat, "messages");
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byDate = Long.compare(seconds(b, "date"), seconds(a, "date"));
                return byDate != 0 ? byDate : Long.compare(Json.getLong(b, "idMessage", 0), Json.getLong(a, "idMessage", 0));
            }
        });
        return list;
    }

    private JsonObject messageJson(JsonObject chat, JsonObject m) {
        JsonObject r = new JsonObject();
        r.addProperty("idMessage", Json.getLong(m, "idMessage", 0));
        r.addProperty("user", Json.getLong(m, "user", 0));
        r.addProperty("userName", Json.getString(m, "userName", ""));
        r.addProperty("teacher", Json.getBool(m, "teacher", false));
        r.addProperty("transmitter", Json.getString(m, "userName", ""));
        r.addProperty("title", Json.getString(chat, "title", ""));
        r.addProperty("message", Json.getString(m, "message", ""));
        // Epoch seconds as text (Utils.getMessagingDate formats it; groups are ordered by it).
        r.addProperty("date", String.valueOf(seconds(m, "date")));
        String image = Json.optString(m, "image");
        if (image != null) {
            JsonObject img = new JsonObject();
            img.addProperty("url", image);
            r.add("image", img);
        }
        JsonElement quiz = m.get("quiz");
        if (quiz != null && quiz.isJsonObject()) {
            r.add("quiz", quiz.deepCopy());
        }
        r.addProperty("read", Json.getBool(m, "read", false));
        r.addProperty("active", Json.getBool(m, "active", true));
        String warning = Json.optString(m, "tipoApercibimentoDesc");
        if (warning != null) {
            r.addProperty("tipoApercibimentoDesc", warning);
        }
        JsonArray users = new JsonArray();
        for (JsonObject member : Json.objects(chat, "members")) {
            JsonObject u = new JsonObject();
            u.addProperty("nomeCompleto", Json.getString(member, "name", ""));
            users.add(u);
        }
        r.add("listUsers", users);
        return r;
    }

    private JsonObject chatOfChild(Session s, JsonObject child, long codChat) throws Fail {
        for (JsonObject chat : chatsOf(child)) {
            if (Json.getLong(chat, "codChat", -1) == codChat) {
                return chat;
            }
        }
        throw new Fail(NOT_FOUND, s.say("Non se atopou a conversa.", "No se ha encontrado la conversación."));
    }

    private JsonObject chatOfFamily(Session s, long codChat) throws Fail {
        JsonObject chat = Json.first(data(), "chats", "codChat", codChat);
        if (chat == null || Json.getBool(chat, "declined", false)) {
            throw new Fail(NOT_FOUND, s.say("Non se atopou a conversa.", "No se ha encontrado la conversación."));
        }
        child(s, Json.optLong(chat, "codAlumno"));
        return chat;
    }

    private void requireUser(Session s, JsonObject p) throws Fail {
        Long user = Json.optLong(p, "codUsuario");
        if (user != null && user != persoaId(s)) {
            throw new Fail(NOT_YOURS, s.say("O usuario da mensaxería non corresponde á sesión.",
                    "El usuario de mensajería no corresponde a la sesión."));
        }
    }

    private JsonObject listChats(Session s, JsonObject body) throws Fail {
        JsonObject p = Json.payload(body, "list-messages");
        requireUser(s, p);
        JsonObject child = child(s, Json.optLong(p, "codAlumno"));
        requireActive(s, child);
        List<JsonObject> chats = chatsOf(child);
        final Map<JsonObject, Long> last = new LinkedHashMap<>();
        for (JsonObject chat : chats) {
            List<JsonObject> m = messages(chat);
            last.put(chat, m.isEmpty() ? 0L : seconds(m.get(0), "date"));
        }
        Collections.sort(chats, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(last.get(b), last.get(a));
            }
        });
        JsonArray records = new JsonArray();
        for (JsonObject chat : Json.page(chats, Json.optLong(p, "dt_indice_primeiro"), Json.optLong(p, "dt_tamano_paxina"))) {
            List<JsonObject> m = messages(chat);
            JsonObject r = new JsonObject();
            r.addProperty("isAccepted", Json.getBool(chat, "accepted", true));
            r.addProperty("codReceiverGroup", Json.getLong(chat, "codReceiverGroup", 0));
            r.addProperty("codChat", Json.getLong(chat, "codChat", 0));
            r.addProperty("codReceiver", Json.getLong(chat, "codReceiver", 0));
            r.addProperty("title", Json.getString(chat, "title", ""));
            r.addProperty("type", Json.getLong(chat, "type", 1));
            r.addProperty("canAnswer", Json.getBool(chat, "canAnswer", true));
            r.addProperty("total_unread", unread(chat, s));
            if (!m.isEmpty()) {
                JsonObject lastMessage = messageJson(chat, m.get(0));
                r.addProperty("date", lastMessage.get("date").getAsString());
                r.add("lastMessage", lastMessage);
            }
            r.add("icon", new JsonObject());
            r.add("icon-sel", new JsonObject());
            records.add(r);
        }
        JsonArray teachers = new JsonArray();
        JsonArray receivers = new JsonArray();
        for (long codProfesor : groupTeachers(child)) {
            JsonObject t = teacher(codProfesor);
            if (t == null) {
                continue;
            }
            StringBuilder taught = new StringBuilder();
            for (JsonObject subject : groupSubjects(Json.getLong(child, "codGrupo", -1))) {
                if (Json.getLong(subject, "codProfesor", -1) == codProfesor) {
                    taught.append(taught.length() == 0 ? "" : ", ").append(Json.getString(subject, "materiaDesc", ""));
                }
            }
            JsonObject teacher = new JsonObject();
            teacher.addProperty("name", fullName(t));
            teacher.addProperty("subject", taught.toString());
            teachers.add(teacher);
            JsonObject receiver = new JsonObject();
            receiver.addProperty("idReceiver", codProfesor);
            receiver.addProperty("name", fullName(t));
            receivers.add(receiver);
        }
        JsonObject receiverGroup = new JsonObject();
        receiverGroup.add("teachers", teachers);
        receiverGroup.add("listReceivers", receivers);
        JsonObject out = new JsonObject();
        out.addProperty("total", chats.size());
        out.add("records", records);
        out.add("receivers", receiverGroup);
        return out;
    }

    private JsonObject sendMessage(Session s, JsonObject body) throws Fail {
        JsonObject p = Json.payload(body, "sendMessage");
        requireUser(s, p);
        JsonObject child = child(s, Json.optLong(p, "codAlumno"));
        requireActive(s, child);
        String text = Json.getString(p, "message", "");
        JsonObject out = new JsonObject();
        Long codChat = Json.optLong(p, "codChat");
        JsonObject chat;
        if (text.trim().isEmpty()) {
            out.addProperty("sent", false);
            return out;
        }
        if (codChat == null || codChat == 0) {
            // A first message to a teacher opens a new private conversation.
            long codReceptor = Json.getLong(p, "codReceptor", -1);
            JsonObject t = teacher(codReceptor);
            if (t == null || !groupTeachers(child).contains(codReceptor)) {
                throw new Fail(NOT_FOUND, s.say("Non se atopou o destinatario.", "No se ha encontrado el destinatario."));
            }
            chat = new JsonObject();
            chat.addProperty("codChat", nextId("chats", "codChat", 7001));
            chat.addProperty("codAlumno", Json.getLong(child, "codAlumno", -1));
            chat.addProperty("type", 1);
            chat.addProperty("title", Json.getString(p, "titulo", fullName(t)));
            chat.addProperty("codReceiver", codReceptor);
            chat.addProperty("codReceiverGroup", Json.getLong(child, "codGrupo", 0));
            chat.addProperty("canAnswer", true);
            chat.addProperty("accepted", true);
            chat.add("members", new JsonArray());
            chat.add("messages", new JsonArray());
            Json.array(data(), "chats").add(chat);
        } else {
            chat = chatOfChild(s, child, codChat);
        }
        if (!Json.getBool(chat, "canAnswer", true) || !Json.getBool(chat, "accepted", true)) {
            out.addProperty("sent", false);
            return out;
        }
        long id = 1;
        for (JsonObject c : Json.objects(data(), "chats")) {
            for (JsonObject m : Json.objects(c, "messages")) {
                id = Math.max(id, Json.getLong(m, "idMessage", 0) + 1);
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("idMessage", id);
        m.addProperty("user", persoaId(s));
        m.addProperty("userName", Json.getString(s.family, "name", ""));
        m.addProperty("teacher", false);
        m.addProperty("message", text);
        m.addProperty("date", Dates.now("yyyy-MM-dd HH:mm"));
        m.addProperty("read", true);
        Json.array(chat, "messages").add(m);
        out.addProperty("sent", true);
        return out;
    }

    private JsonObject listChatMessages(Session s, JsonObject body) throws Fail {
        JsonObject p = Json.payload(body, "list-messages-chat");
        requireUser(s, p);
        JsonObject chat = chatOfFamily(s, Json.getLong(p, "codChat", -1));
        List<JsonObject> all = messages(chat);
        JsonArray records = new JsonArray();
        for (JsonObject m : Json.page(all, Json.optLong(p, "dt_indice_primeiro"), Json.optLong(p, "dt_tamano_paxina"))) {
            records.add(messageJson(chat, m));
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", all.size());
        out.add("records", records);
        return out;
    }

    private JsonObject setChatRead(Session s, JsonObject body) throws Fail {
        JsonObject p = Json.payload(body, "setMessagePrivateGroupsRead");
        requireUser(s, p);
        JsonObject chat = chatOfFamily(s, Json.getLong(p, "codChat", -1));
        Long upTo = Json.optLong(p, "idMessage");
        JsonObject last = null;
        for (JsonObject m : Json.objects(chat, "messages")) {
            if (upTo != null && Json.getLong(m, "idMessage", 0) == upTo) {
                last = m;
            }
        }
        long until = last == null ? Long.MAX_VALUE : seconds(last, "date");
        for (JsonObject m : Json.objects(chat, "messages")) {
            if (seconds(m, "date") <= until) {
                m.addProperty("read", true);
            }
        }
        return ok();
    }

    private JsonObject setAdmission(Session s, JsonObject body) throws Fail {
        JsonObject p = Json.payload(body, "set-group-admission");
        requireUser(s, p);
        JsonObject chat = chatOfFamily(s, Json.getLong(p, "codChat", -1));
        if ("S".equalsIgnoreCase(Json.getString(p, "confirmacion", ""))) {
            chat.addProperty("accepted", true);
        } else {
            chat.addProperty("declined", true);
        }
        return ok();
    }

    private JsonObject listChatUsers(Session s, JsonObject body) throws Fail {
        JsonObject p = Json.payload(body, "list-users-chat");
        JsonObject chat = chatOfFamily(s, Json.getLong(p, "codChat", -1));
        boolean onlyActive = Json.getBool(p, "soloActivos", false);
        JsonArray records = new JsonArray();
        for (JsonObject member : Json.objects(chat, "members")) {
            if (!onlyActive || Json.getBool(member, "active", true)) {
                JsonObject u = new JsonObject();
                u.addProperty("nomeCompleto", Json.getString(member, "name", ""));
                records.add(u);
            }
        }
        JsonObject out = new JsonObject();
        out.add("records", records);
        return out;
    }

    // ------------------------------------------------------------------------------------------
    // Documents

    private static String academicYear(JsonObject enrolment) {
        Date d = Dates.parse(Json.optString(enrolment, "dataAltaMatricula"));
        Calendar c = Dates.calendar();
        c.setTime(d == null ? new Date() : d);
        int start = c.get(Calendar.MONTH) >= Calendar.JULY ? c.get(Calendar.YEAR) : c.get(Calendar.YEAR) - 1;
        return start + "/" + (start + 1);
    }

    private JsonElement listCertificates(Session s, JsonObject body) throws Fail {
        JsonObject child = child(s, Json.optLong(body, "codAlumno"));
        requireActive(s, child);
        JsonArray out = new JsonArray();
        for (JsonObject cert : Json.where(data(), "certificates", "codAlumno", Json.getLong(child, "codAlumno", -1))) {
            JsonObject enrolment = Json.first(data(), "enrolments", "codMatricula", Json.getLong(cert, "codMatricula", -1));
            JsonObject school = enrolment == null ? null : school(Json.getLong(enrolment, "codCentro", -1));
            JsonObject r = new JsonObject();
            r.addProperty("codigoMatricula", Json.getLong(cert, "codMatricula", 0));
            r.addProperty("nifUsuarioPeticion", Json.getString(s.family, "doi", ""));
            r.addProperty("codigoAlumno", Json.getLong(child, "codAlumno", 0));
            r.addProperty("nomeCurso", enrolment == null ? "" : Json.getString(enrolment, "descCurso", ""));
            r.addProperty("nomeCentro", school == null ? "" : Json.getString(school, "nomeCompleto", ""));
            r.addProperty("codigoCentro", school == null ? "" : String.valueOf(Json.getLong(school, "codCentro", 0)));
            r.addProperty("anoAcademico", enrolment == null ? "" : academicYear(enrolment));
            r.addProperty("codigoCertificado", Json.getString(cert, "codigoCertificado", ""));
            r.addProperty("nomeCertificado", Json.getString(cert, "nomeCertificado", ""));
            r.addProperty("estado", Json.getString(cert, "estado", ""));
            r.addProperty("tipoResultadoOperacion", "OK");
            r.addProperty("codigoResultadoOperacion", 200);
            r.addProperty("descripcionResultadoOperacion", s.say("Operación realizada correctamente", "Operación realizada correctamente"));
            out.add(r);
        }
        return out;
    }

    private JsonElement certificate(Session s, JsonObject body) throws Fail {
        long codMatricula = Json.getLong(body, "codMatricula", -1);
        JsonObject enrolment = enrolment(s, codMatricula);
        JsonObject child = child(s, Json.optLong(enrolment, "codAlumno"));
        String type = Json.getString(body, "codTipoCertificacion", "");
        JsonObject cert = null;
        for (JsonObject c : Json.where(data(), "certificates", "codMatricula", codMatricula)) {
            if (type.equals(Json.optString(c, "codigoCertificado"))) {
                cert = c;
            }
        }
        if (cert == null) {
            throw new Fail(NOT_FOUND, s.say("Non se atopou o certificado.", "No se ha encontrado el certificado."));
        }
        JsonObject school = school(Json.getLong(enrolment, "codCentro", -1));
        String schoolName = school == null ? "" : Json.getString(school, "nomeCompleto", "");
        List<String> lines = new ArrayList<>();
        lines.add("");
        lines.add("O centro " + schoolName + (school == null ? "" : " (código " + Json.getLong(school, "codCentro", 0) + ")"));
        if (school != null) {
            lines.add(Json.getString(school, "enderezo", "") + ", " + Json.getString(school, "codPostal", "") + " "
                    + Json.getString(school, "localidade", "") + " (" + Json.getString(school, "provincia", "") + ")");
        }
        lines.add("");
        lines.add("CERTIFICA:");
        lines.add("");
        lines.add("Que " + fullName(child) + ", con DNI " + Json.getString(child, "dni", "")
                + " e número de expediente " + Json.getString(child, "numExpediente", "") + ",");
        lines.add("está matriculado/a no curso académico " + academicYear(enrolment) + " en "
                + Json.getString(enrolment, "descCurso", "") + " de " + Json.getString(enrolment, "descEnsinanza", "") + ".");
        lines.add("");
        lines.add("Data de alta da matrícula: " + Dates.format(Dates.parse(Json.optString(enrolment, "dataAltaMatricula")), "dd/MM/yyyy"));
        lines.add("Expedido a petición de " + Json.getString(s.family, "name", "") + " (" + Json.getString(s.family, "doi", "") + ")");
        lines.add("o " + Dates.now("dd/MM/yyyy") + " ás " + Dates.now("HH:mm") + ".");
        String title = Json.getString(cert, "nomeCertificado", "Certificado");
        byte[] pdf = Media.pdf(title.toUpperCase(), lines);
        JsonObject out = new JsonObject();
        // The app reads this reply only when it does not parse as an error envelope, so the
        // "error" member is present but not an object.
        out.addProperty("error", false);
        out.addProperty("codigoMatricula", String.valueOf(codMatricula));
        out.addProperty("nifUsuarioLoqueado", Json.getString(s.family, "doi", ""));
        out.addProperty("contido", Base64.getEncoder().encodeToString(pdf));
        out.addProperty("mimeType", "application/pdf");
        out.addProperty("nome", Json.getString(cert, "codigoCertificado", "certificado").toLowerCase() + "_" + codMatricula + ".pdf");
        out.addProperty("tipoResultadoOperacion", "OK");
        out.addProperty("codigoResultadoOperacion", 200);
        out.addProperty("descripcionResultadoOperacion", "Operación realizada correctamente");
        out.addProperty("descripcionResultadoOperacionCast", "Operación realizada correctamente");
        return out;
    }

    // ------------------------------------------------------------------------------------------
    // Classroom bookings

    private static final int FIRST_SLOT = 8 * 60;
    private static final int LAST_SLOT = 22 * 60;

    private JsonObject bookingChild(Session s, JsonObject body) throws Fail {
        JsonObject child = child(s, Json.optLong(body, "codAlumno"));
        if (!activeSchool(child) || !Json.getBool(child, "bookingVisible", false)) {
            throw new Fail(NOT_ALLOWED, s.say("A reserva de aulas non está dispoñible para este alumno.",
                    "La reserva de aulas no está disponible para este alumno."));
        }
        return child;
    }

    private JsonElement bookingVisible(Session s, JsonObject body) throws Fail {
        bookingChild(s, body);
        JsonObject out = new JsonObject();
        out.addProperty("visible", true);
        return out;
    }

    private static int minutes(String hhmm) {
        if (hhmm == null || !hhmm.matches("\\d{1,2}:\\d{2}")) {
            return -1;
        }
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private JsonObject bookingJson(JsonObject b) {
        JsonObject r = new JsonObject();
        Json.copy(b, r, "codReserva", "codCentro", "codAula", "codPersoaRealizaReserva", "nomePersoaReserva",
                "doiParaQuenReserva", "codPerfil", "horaInicio", "horaFin");
        JsonObject room = classroom(Json.getLong(b, "codCentro", -1), Json.getString(b, "codAula", ""));
        r.addProperty("aulaDesc", room == null ? "" : Json.getString(room, "espazoDesc", ""));
        r.addProperty("fecha", Dates.format(Dates.parse(Json.optString(b, "fecha")), "dd/MM/yyyy"));
        return r;
    }

    private JsonObject classroom(long codCentro, String codAula) {
        for (JsonObject room : Json.where(data(), "classrooms", "codCentro", codCentro)) {
            if (codAula.equals(Json.optString(room, "codAula"))) {
                return room;
            }
        }
        return null;
    }

    private static Comparator<JsonObject> byDateAndHour() {
        return new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int d = Json.getString(a, "fecha", "").compareTo(Json.getString(b, "fecha", ""));
                return d != 0 ? d : Integer.compare(minutes(Json.optString(a, "horaInicio")), minutes(Json.optString(b, "horaInicio")));
            }
        };
    }

    private JsonElement classrooms(Session s, JsonObject body) throws Fail {
        long codCentro = Json.getLong(body, "codCentro", -1);
        boolean mine = false;
        for (JsonObject child : children()) {
            mine |= Json.getLong(child, "codCentro", -2) == codCentro && Json.getBool(child, "bookingVisible", false);
        }
        if (!mine) {
            throw new Fail(NOT_YOURS, s.say("Ningún dos seus fillos pode reservar neste centro.",
                    "Ninguno de sus hijos puede reservar en este centro."));
        }
        JsonArray rooms = new JsonArray();
        for (JsonObject room : Json.where(data(), "classrooms", "codCentro", codCentro)) {
            int booked = 0;
            for (JsonObject b : Json.where(data(), "bookings", "codCentro", codCentro)) {
                if (Json.getLong(b, "codPersoaRealizaReserva", -1) == persoaId(s)
                        && Json.getString(room, "codAula", "").equals(Json.optString(b, "codAula"))) {
                    booked += minutes(Json.optString(b, "horaFin")) - minutes(Json.optString(b, "horaInicio"));
                }
            }
            JsonObject r = new JsonObject();
            Json.copy(room, r, "codAula", "codCentro", "espazoDesc", "maxMinutosXDia");
            r.addProperty("horasAcumuladas", booked / 60);
            rooms.add(r);
        }
        JsonObject out = new JsonObject();
        out.add("aulasReservables", rooms);
        return out;
    }

    private JsonElement personBookings(Session s, JsonObject body) throws Fail {
        bookingChild(s, body);
        long codPersoa = Json.getLong(body, "codPersoa", persoaId(s));
        if (codPersoa != persoaId(s)) {
            throw new Fail(NOT_YOURS, s.say("Só pode consultar as súas reservas.", "Solo puede consultar sus reservas."));
        }
        Long codCentro = Json.optLong(body, "codCentro");
        String codAula = Json.optString(body, "codAula");
        Date day = Dates.fromRequest(Json.optString(body, "fecha"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : Json.where(data(), "bookings", "codPersoaRealizaReserva", codPersoa)) {
            if ((codCentro == null || codCentro == Json.getLong(b, "codCentro", -1))
                    && (codAula == null || codAula.equals(Json.optString(b, "codAula")))
                    && (day == null || Dates.format(day, "yyyy-MM-dd").equals(Json.optString(b, "fecha")))) {
                list.add(b);
            }
        }
        Collections.sort(list, byDateAndHour());
        JsonArray out = new JsonArray();
        for (JsonObject b : list) {
            out.add(bookingJson(b));
        }
        JsonObject o = new JsonObject();
        o.add("reservas", out);
        return o;
    }

    private JsonElement centreBookings(Session s, JsonObject body) throws Fail {
        long codCentro = Json.getLong(body, "codCentro", -1);
        boolean mine = false;
        for (JsonObject child : children()) {
            mine |= Json.getLong(child, "codCentro", -2) == codCentro && Json.getBool(child, "bookingVisible", false);
        }
        if (!mine) {
            throw new Fail(NOT_YOURS, s.say("Ningún dos seus fillos pode reservar neste centro.",
                    "Ninguno de sus hijos puede reservar en este centro."));
        }
        Date day = Dates.fromRequest(Json.optString(body, "fecha"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : Json.where(data(), "bookings", "codCentro", codCentro)) {
            if (day == null || Dates.format(day, "yyyy-MM-dd").equals(Json.optString(b, "fecha"))) {
                list.add(b);
            }
        }
        Collections.sort(list, byDateAndHour());
        JsonArray out = new JsonArray();
        for (JsonObject b : list) {
            out.add(bookingJson(b));
        }
        JsonObject o = new JsonObject();
        o.add("reservas", out);
        return o;
    }

    /** Checks a booking request; "self" is the booking being changed (null for a new one). */
    private void checkBooking(Session s, long codCentro, String codAula, Date day, String from, String to, JsonObject self)
            throws Fail {
        JsonObject room = classroom(codCentro, codAula == null ? "" : codAula);
        if (room == null) {
            throw new Fail(NOT_FOUND, s.say("A aula non se pode reservar.", "El aula no se puede reservar."));
        }
        if (day == null) {
            throw new Fail(NOT_ALLOWED, s.say("A data non é válida.", "La fecha no es válida."));
        }
        int start = minutes(from);
        int end = minutes(to);
        if (start < FIRST_SLOT || end > LAST_SLOT || start >= end || start % 30 != 0 || end % 30 != 0) {
            throw new Fail(NOT_ALLOWED, s.say("O horario debe estar entre as 08:00 e as 22:00, en tramos de media hora.",
                    "El horario debe estar entre las 08:00 y las 22:00, en tramos de media hora."));
        }
        Calendar when = Dates.calendar();
        when.setTime(day);
        when.add(Calendar.MINUTE, start);
        if (when.getTimeInMillis() < System.currentTimeMillis()) {
            throw new Fail(NOT_ALLOWED, s.say("Non se pode reservar no pasado.", "No se puede reservar en el pasado."));
        }
        String dayText = Dates.format(day, "yyyy-MM-dd");
        int sameDay = end - start;
        for (JsonObject b : Json.where(data(), "bookings", "codCentro", codCentro)) {
            if (b == self || !codAula.equals(Json.optString(b, "codAula")) || !dayText.equals(Json.optString(b, "fecha"))) {
                continue;
            }
            int bs = minutes(Json.optString(b, "horaInicio"));
            int be = minutes(Json.optString(b, "horaFin"));
            if (start < be && bs < end) {
                throw new Fail(NOT_ALLOWED, s.say("A aula xa está reservada nese horario.", "El aula ya está reservada en ese horario."));
            }
            if (Json.getLong(b, "codPersoaRealizaReserva", -1) == persoaId(s)) {
                sameDay += be - bs;
            }
        }
        long max = Json.getLong(room, "maxMinutosXDia", 0);
        if (max > 0 && sameDay > max) {
            throw new Fail(NOT_ALLOWED, s.say("Supera o tempo máximo de reserva diario desta aula (" + max + " minutos).",
                    "Supera el tiempo máximo de reserva diario de esta aula (" + max + " minutos)."));
        }
    }

    private JsonElement book(Session s, JsonObject body) throws Fail {
        JsonObject child = bookingChild(s, body);
        long codCentro = Json.getLong(body, "codCentro", Json.getLong(child, "codCentro", -1));
        if (codCentro != Json.getLong(child, "codCentro", -1)) {
            throw new Fail(NOT_YOURS, s.say("O alumno non está neste centro.", "El alumno no está en este centro."));
        }
        if (Json.getLong(body, "codPersoa", persoaId(s)) != persoaId(s)) {
            throw new Fail(NOT_YOURS, s.say("Só pode reservar no seu nome.", "Solo puede reservar a su nombre."));
        }
        String codAula = Json.getString(body, "codAula", "");
        Date day = Dates.fromRequest(Json.optString(body, "fecha"));
        String from = Json.optString(body, "horaInicio");
        String to = Json.optString(body, "horaFin");
        checkBooking(s, codCentro, codAula, day, from, to, null);
        long id = nextId("bookings", "codReserva", 9501);
        JsonObject b = new JsonObject();
        b.addProperty("codReserva", id);
        b.addProperty("codCentro", codCentro);
        b.addProperty("codAula", codAula);
        b.addProperty("codPersoaRealizaReserva", persoaId(s));
        b.addProperty("nomePersoaReserva", Json.getString(s.family, "name", ""));
        b.addProperty("doiParaQuenReserva", Json.getString(body, "doiParaQuenReserva", Json.getString(child, "dni", "")));
        b.addProperty("codPerfil", Json.getLong(body, "codPerfil", 3));
        b.addProperty("codAlumno", Json.getLong(child, "codAlumno", -1));
        b.addProperty("fecha", Dates.format(day, "yyyy-MM-dd"));
        b.addProperty("horaInicio", from);
        b.addProperty("horaFin", to);
        b.addProperty("observacions", Json.getString(body, "observacions", ""));
        Json.array(data(), "bookings").add(b);
        JsonObject out = new JsonObject();
        out.addProperty("codReserva", id);
        return out;
    }

    private JsonObject ownBooking(Session s, JsonObject body) throws Fail {
        JsonObject b = Json.first(data(), "bookings", "codReserva", Json.getLong(body, "codReserva", -1));
        if (b == null || Json.getLong(b, "codPersoaRealizaReserva", -1) != persoaId(s)) {
            throw new Fail(NOT_FOUND, s.say("Non se atopou a reserva.", "No se ha encontrado la reserva."));
        }
        return b;
    }

    private JsonElement editBooking(Session s, JsonObject body) throws Fail {
        bookingChild(s, body);
        JsonObject b = ownBooking(s, body);
        long codCentro = Json.getLong(b, "codCentro", -1);
        String codAula = Json.getString(body, "codAula", Json.getString(b, "codAula", ""));
        Date day = Dates.fromRequest(Json.optString(body, "fecha"));
        if (day == null && Json.optString(body, "fecha") == null) {
            day = Dates.parse(Json.optString(b, "fecha"));
        }
        String from = Json.getString(body, "horaInicio", Json.getString(b, "horaInicio", ""));
        String to = Json.getString(body, "horaFin", Json.getString(b, "horaFin", ""));
        checkBooking(s, codCentro, codAula, day, from, to, b);
        b.addProperty("codAula", codAula);
        b.addProperty("fecha", Dates.format(day, "yyyy-MM-dd"));
        b.addProperty("horaInicio", from);
        b.addProperty("horaFin", to);
        JsonObject out = new JsonObject();
        out.addProperty("codReserva", Json.getLong(b, "codReserva", 0));
        return out;
    }

    private JsonElement cancelBooking(Session s, JsonObject body) throws Fail {
        bookingChild(s, body);
        JsonObject b = ownBooking(s, body);
        JsonArray all = Json.array(data(), "bookings");
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) == b) {
                all.remove(i);
                break;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("codReserva", Json.getLong(b, "codReserva", 0));
        return out;
    }

    // ------------------------------------------------------------------------------------------
    // School record

    private JsonElement enrolments(Session s, JsonObject body) throws Fail {
        JsonObject child = child(s, Json.optLong(body, "codAlumno"));
        requireActive(s, child);
        List<JsonObject> list = Json.where(data(), "enrolments", "codAlumno", Json.getLong(child, "codAlumno", -1));
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(seconds(b, "dataAltaMatricula"), seconds(a, "dataAltaMatricula"));
            }
        });
        JsonArray out = new JsonArray();
        for (JsonObject e : list) {
            JsonObject r = new JsonObject();
            Json.copy(e, r, "codAlumno", "codMatricula", "codConvocatoria", "descCurso", "descEnsinanza");
            r.addProperty("dataAltaMatricula", Dates.format(Dates.parse(Json.optString(e, "dataAltaMatricula")), "dd/MM/yyyy"));
            JsonObject school = school(Json.getLong(e, "codCentro", -1));
            r.addProperty("nomeCentro", school == null ? "" : Json.getString(school, "nomeCompleto", ""));
            r.addProperty("anoAcademico", academicYear(e));
            r.addProperty("cursoactual", Json.getLong(e, "codMatricula", -1) == Json.getLong(child, "codMatricula", -2) ? "S" : "N");
            out.add(r);
        }
        return out;
    }

    private JsonElement recordDetail(Session s, JsonObject body) throws Fail {
        long codMatricula = Json.getLong(body, "codMatricula", -1);
        JsonObject enrolment = enrolment(s, codMatricula);
        List<JsonObject> entries = Json.where(data(), "grades", "codMatricula", codMatricula);
        Collections.sort(entries, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(Json.getLong(a, "codAvaliacion", 0), Json.getLong(b, "codAvaliacion", 0));
            }
        });
        JsonObject titles = data().getAsJsonObject("evaluationTitles");
        JsonArray evaluations = new JsonArray();
        Map<Long, JsonObject> subjects = new LinkedHashMap<>();
        String promotes = "";
        for (JsonObject entry : entries) {
            long codAvaliacion = Json.getLong(entry, "codAvaliacion", 0);
            JsonObject ev = new JsonObject();
            ev.addProperty("codigo", String.valueOf(codAvaliacion));
            ev.addProperty("descripcion", titles == null ? String.valueOf(codAvaliacion)
                    : Json.getString(titles, String.valueOf(codAvaliacion), String.valueOf(codAvaliacion)));
            evaluations.add(ev);
            if (Json.optString(entry, "promociona") != null) {
                promotes = Json.optString(entry, "promociona");
            }
            for (JsonObject g : Json.objects(entry, "records")) {
                long codMateria = Json.getLong(g, "codMateria", 0);
                JsonObject detail = subjects.get(codMateria);
                if (detail == null) {
                    detail = new JsonObject();
                    detail.addProperty("codMatricula", codMatricula);
                    detail.addProperty("codMateria", codMateria);
                    JsonObject subject = subject(codMateria);
                    detail.addProperty("ordenPresentacion", subject == null ? 0 : Json.getLong(subject, "ordenPresentacion", 0));
                    detail.addProperty("pendente", Json.getBool(g, "pendente", false) ? "S" : "N");
                    detail.addProperty("descMateria", subjectName(codMateria));
                    detail.add("calificacions", new JsonArray());
                    detail.add("modificadores", new JsonArray());
                    detail.add("ambito", new JsonArray());
                    subjects.put(codMateria, detail);
                }
                JsonObject grade = new JsonObject();
                grade.addProperty("codAvaliacion", codAvaliacion);
                if (Json.optDouble(g, "valoracion") != null) {
                    grade.addProperty("valoracion", Json.optDouble(g, "valoracion"));
                }
                grade.addProperty("calificacion", Json.getString(g, "descCalificacion", ""));
                detail.getAsJsonArray("calificacions").add(grade);
            }
        }
        JsonArray details = new JsonArray();
        List<JsonObject> ordered = new ArrayList<>(subjects.values());
        Collections.sort(ordered, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(Json.getLong(a, "ordenPresentacion", 0), Json.getLong(b, "ordenPresentacion", 0));
            }
        });
        for (JsonObject d : ordered) {
            details.add(d);
        }
        JsonObject school = school(Json.getLong(enrolment, "codCentro", -1));
        JsonObject header = new JsonObject();
        header.addProperty("codMatricula", codMatricula);
        header.addProperty("centro", school == null ? "" : Json.getString(school, "nomeCompleto", ""));
        header.addProperty("anoAcademico", academicYear(enrolment));
        header.addProperty("curso", Json.getString(enrolment, "descCurso", ""));
        JsonObject out = new JsonObject();
        out.add("detalleExpediente", details);
        out.add("avaliacions", evaluations);
        out.addProperty("promociona", Json.getString(enrolment, "promociona", promotes));
        out.add("detalleMatricula", header);
        return out;
    }

    // ------------------------------------------------------------------------------------------
    // Transport

    /** The child asked about; one who does not use the transport simply has no stops or records. */
    private JsonObject transportChild(Session s, JsonObject query) throws Fail {
        JsonObject child = child(s, Json.optLong(query, "idAlumno"));
        requireActive(s, child);
        return child;
    }

    private JsonElement transportStops(Session s, JsonObject query) throws Fail {
        JsonObject child = transportChild(s, query);
        JsonArray out = new JsonArray();
        long codAlumno = Json.getLong(child, "codAlumno", -1);
        List<JsonObject> stops = Json.where(data().getAsJsonObject("transport"), "stops", "codAlumno", codAlumno);
        // A child with stops gets one entry per school day, Monday (1) to Friday (5) in that order:
        // the app reads the position as the weekday. A day without stops has null legs.
        for (int day = 1; day <= 5 && !stops.isEmpty(); day++) {
            JsonObject r = new JsonObject();
            r.addProperty("diaSemana", day);
            for (JsonObject stop : stops) {
                if (Json.getArray(stop, "dias").contains(new JsonPrimitive(day))) {
                    Json.copy(stop, r, "paradaManhaIda", "paradaManhaVolta", "paradaTardeIda", "paradaTardeVolta");
                }
            }
            r.addProperty("codUsuario", codAlumno);
            out.add(r);
        }
        return out;
    }

    private JsonElement transportRecords(Session s, JsonObject query) throws Fail {
        JsonObject child = transportChild(s, query);
        Date from = Dates.fromRequest(Json.optString(query, "dataInicio"));
        Date to = Dates.fromRequest(Json.optString(query, "dataFin"));
        if (to != null) {
            Calendar c = Dates.calendar();
            c.setTime(to);
            if (c.get(Calendar.HOUR_OF_DAY) == 0 && c.get(Calendar.MINUTE) == 0) {
                // a bare day includes the whole day
                c.add(Calendar.DAY_OF_MONTH, 1);
                to = new Date(c.getTimeInMillis() - 1);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        JsonObject transport = data().getAsJsonObject("transport");
        for (JsonObject r : Json.where(transport, "records", "codAlumno", Json.getLong(child, "codAlumno", -1))) {
            Date when = Dates.at(Json.getString(r, "day", ""), Json.getString(r, "time", "00:00").substring(0, 5));
            if (when != null && (from == null || !when.before(from)) && (to == null || !when.after(to))) {
                list.add(r);
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int d = Json.getString(b, "day", "").compareTo(Json.getString(a, "day", ""));
                return d != 0 ? d : Json.getString(a, "time", "").compareTo(Json.getString(b, "time", ""));
            }
        });
        JsonArray out = new JsonArray();
        for (JsonObject r : list) {
            JsonObject o = new JsonObject();
            o.addProperty("dia", Dates.format(Dates.parse(Json.optString(r, "day")), "dd/MM/yyyy"));
            Json.copy(r, o, "time", "action", "servizo", "sentido", "parada");
            out.add(o);
        }
        return out;
    }

    // ------------------------------------------------------------------------------------------
    // Files

    private JsonObject files() {
        JsonElement f = data().get("files");
        if (f == null || !f.isJsonObject()) {
            f = new JsonObject();
            data().add("files", f);
        }
        return f.getAsJsonObject();
    }

    /** The bytes of a file the data names, or null. */
    private byte[] fileBytes(String name) {
        JsonElement e = files().get(name);
        if (e == null || !e.isJsonObject()) {
            return null;
        }
        JsonObject f = e.getAsJsonObject();
        String type = Json.getString(f, "type", "image");
        if (type.equals("upload")) {
            try {
                return Base64.getMimeDecoder().decode(Json.getString(f, "base64", ""));
            } catch (IllegalArgumentException ex) {
                return null;
            }
        }
        if (type.equals("page")) {
            return Media.page(Json.getString(f, "title", ""), Json.getString(f, "description", ""),
                    Json.getString(f, "image", ""));
        }
        return Media.png((int) Json.getLong(f, "width", 96), (int) Json.getLong(f, "height", 96),
                Media.color(Json.optString(f, "color")));
    }

    Reply file(String name) {
        byte[] bytes = fileBytes(name);
        if (bytes == null) {
            return new Reply(404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        }
        JsonObject f = files().getAsJsonObject(name);
        String type = Json.getString(f, "type", "image");
        if (type.equals("page")) {
            return new Reply(200, "text/html; charset=utf-8", bytes);
        }
        if (type.equals("upload")) {
            return new Reply(200, name.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
        }
        return new Reply(200, "image/png", bytes);
    }
}
