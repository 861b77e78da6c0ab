// Stand-in for the app's own HTTP server, which can't be had: a small working replacement written
// from the app's callers (UrlUtils, JsonPaser, NetWorkUtil). It serves every endpoint the app
// calls on 127.0.0.1:18765 (the port of common_application_domain_url), with its logic on
// in-memory tables seeded from seed.txt, and the pages and images under files/.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class StubServer {

    public static final int PORT = 18765;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";
    static final int PAGE_SIZE = 10;

    private static StubServer running;

    private final HttpServer http;
    private final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    private final LocalDate today = LocalDate.now();
    private int nextSeq = 1000;

    /** Starts a server with fresh seed data, stopping one that this class started before. */
    public static synchronized StubServer start() throws IOException {
        stop();
        running = new StubServer();
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Server on " + BASE);
    }

    private StubServer() throws IOException {
        loadSeed();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** A table of the server's state, for a run or a test to read. */
    public synchronized List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("seed.txt");
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        String[] header = null;
        List<Map<String, String>> rows = null;
        while ((line = reader.readLine()) != null) {
            if (line.startsWith("#") || line.trim().isEmpty()) {
                continue;
            }
            if (line.startsWith("[")) {
                rows = table(line.substring(1, line.length() - 1));
                header = null;
            } else if (header == null) {
                header = line.split("\\|", -1);
            } else {
                String[] cells = line.split("\\|", -1);
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < header.length; i++) {
                    String cell = i < cells.length ? cells[i].replace("{base}", BASE) : "";
                    row.put(header[i], cell.matches("\\+\\d+") ? today.plusDays(Integer.parseInt(cell.substring(1))).toString() : cell);
                }
                rows.add(row);
            }
        }
        reader.close();
    }

    // ---------------------------------------------------------------- http

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/app/")) {
                Map<String, String> p = query(ex.getRequestURI().getRawQuery());
                List<byte[]> files = new ArrayList<>();
                if ("POST".equals(ex.getRequestMethod())) {
                    readMultipart(ex, p, files);
                }
                String endpoint = path.substring(5);
                Object answer;
                synchronized (this) {
                    answer = answer(endpoint, p, files);
                }
                if (answer instanceof String) {
                    send(ex, 200, "text/html; charset=UTF-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
                } else if (answer == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=UTF-8", json(answer).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                InputStream in = path.contains("..") ? null : StubServer.class.getResourceAsStream("files" + path);
                if (in == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path), in.readAllBytes());
                    in.close();
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=UTF-8", json(fail("-99", "server error")).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".html")) return "text/html; charset=UTF-8";
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> p = new HashMap<>();
        if (raw == null) return p;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.putIfAbsent(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    /** Text parts go into p, file parts into files. */
    private static void readMultipart(HttpExchange ex, Map<String, String> p, List<byte[]> files) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0];
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                files.add(content);
            } else {
                p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    static String json(Object value) {
        if (value instanceof Map) {
            return ((Map<String, Object>) value).entrySet().stream()
                    .map(e -> json(e.getKey()) + ":" + json(e.getValue())).collect(Collectors.joining(",", "{", "}"));
        }
        if (value instanceof List) {
            return ((List<Object>) value).stream().map(StubServer::json).collect(Collectors.joining(",", "[", "]"));
        }
        if (value instanceof Integer) {
            return value.toString();
        }
        StringBuilder s = new StringBuilder("\"");
        for (char c : String.valueOf(value == null ? "" : value).toCharArray()) {
            if (c == '"' || c == '\\') s.append('\\').append(c);
            else if (c < 0x20) s.append(String.format("\\u%04x", (int) c));
            else s.append(c);
        }
        return s.append('"').toString();
    }

    // ---------------------------------------------------------------- answers

    static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resulttype", "success");
        m.put("result", "0");
        m.put("msg", "");
        return m;
    }

    static Map<String, Object> fail(String code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resulttype", "fail");
        m.put("result", code);
        m.put("msg", msg);
        return m;
    }

    static Map<String, Object> withMap(Map<String, ?> map) {
        Map<String, Object> m = ok();
        m.put("map", map);
        return m;
    }

    static Map<String, Object> withList(List<? extends Map<String, ?>> list) {
        Map<String, Object> m = ok();
        m.put("list", list);
        return m;
    }

    /** One page (parameter "page", from 1) of the rows, with tpage, cnt and totcnt. */
    static Map<String, Object> paged(List<? extends Map<String, ?>> rows, Map<String, String> p) {
        int page = Math.max(1, toInt(p.get("page"), 1));
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        Map<String, Object> m = withList(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
        m.put("tpage", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        m.put("cnt", PAGE_SIZE);
        m.put("totcnt", rows.size());
        return m;
    }

    static int toInt(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    List<Map<String, String>> where(String table, Predicate<Map<String, String>> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    public Map<String, String> find(String table, String column, String value) {
        return table(table).stream().filter(r -> r.get(column).equals(value)).findFirst().orElse(null);
    }

    String seq() {
        return String.valueOf(nextSeq++);
    }

    String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private Object answer(String endpoint, Map<String, String> p, List<byte[]> files) {
        switch (endpoint) {
            case "CodeAllListGet.php": return codeAll();
            case "MainInfoGet.php": return mainInfo(p);
            case "CenterAddrGroupListGet.php": return withList(table("center_groups"));
            case "ShowroomAddrGroupListGet.php": return withList(table("showroom_groups"));
            case "CenterListGet.php": return shopList("centers", "SHOP_SEQ", "C", p);
            case "ShowroomListGet.php": return shopList("showrooms", "SHOW_SEQ", "S", p);
            case "CenterShowGet.php": return shopShow("centers", "SHOP_SEQ", "C", p);
            case "ShowroomShowGet.php": return shopShow("showrooms", "SHOW_SEQ", "S", p);
            case "CenterSet.php": return favorite("centers", "SHOP_SEQ", "C", p);
            case "ShowroomSet.php": return favorite("showrooms", "SHOW_SEQ", "S", p);
            case "HolidayListGet.php": return holidayList(p);
            case "HolidayList2Get.php": return holidayList2(p);
            case "ServiceSet.php": return reserve(p, files);
            case "PromoListGet.php": return paged(promotions(), p);
            case "PromoShowGet.php": return promoShow(p);
            case "BoardListGet.php": return boardList(p);
            case "QuickShow.php": return boardPage(p);
            case "AsHistoryListGet.php": return repairList(p);
            case "ItemListGet.php": return paged(where("goods", r -> r.get("CATE_TYPE").equals(p.get("CATE_TYPE"))), p);
            case "ItemShowGet.php": return itemShow(p);
            case "PushAlarmListGet.php": return pushList(p);
            case "PushAlarmSet.php": return pushSet(p);
            case "CouponListGet.php": return couponList(p);
            case "CouponDetlListGet.php": return couponDetail(p);
            case "AppQuestion.php": return question(p);
            case "ShowRequestSet.php": return showRequest(p);
            case "MemberSet.php": return Members.memberSet(this, p);
            case "MemberCarInfoGet.php": return Members.carList(this, p);
            case "LoginSet.php": return Members.login(this, p);
            case "PolicyShow.php": return page("개인정보 처리방침", "회원 정보는 서비스 제공 목적으로만 이용합니다.");
            default: return null;
        }
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2><div>" + body + "</div></body></html>";
    }

    private Map<String, Object> codeAll() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("SRV_REQ_LIST", table("service_types"));
        List<Map<String, String>> centers = new ArrayList<>();
        for (Map<String, String> c : table("centers")) {
            Map<String, String> code = new LinkedHashMap<>();
            code.put("SEQ", c.get("SHOP_SEQ"));
            code.put("CODE", c.get("SHOP_CD"));
            code.put("CODE_NM", c.get("SHOP_NM"));
            code.put("VA1", c.get("RESV_YN"));
            code.put("TEL", c.get("TEL"));
            centers.add(code);
        }
        map.put("STV_CNT_LIST", centers);
        map.put("QUCK_GUD_LIST", table("guide_types"));
        map.put("CAR_MODEL_LIST", table("car_models"));
        return withMap(map);
    }

    private Map<String, Object> mainInfo(Map<String, String> p) {
        String mem = p.getOrDefault("MEM_SEQ", "");
        Map<String, String> member = find("members", "MEM_SEQ", mem);
        Map<String, String> popup = table("popup").isEmpty() ? new HashMap<>() : table("popup").get(0);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("PUSH_YN", member == null ? "N" : member.get("PUSH_YN"));
        map.put("PUSH_CNT", String.valueOf(where("pushes", r -> r.get("MEM_SEQ").equals(mem) && empty(r.get("SEARCH_DT"))).size()));
        for (String key : new String[] { "POP_TYPE", "POP_BASE_SEQ", "POP_CAT_SEQ", "POP_IMAGE", "POP_UPD_DT" }) {
            map.put(key, popup.getOrDefault(key, ""));
        }
        map.put("UPDATE_URL", "");
        int promoCount = member == null ? 0 : (int) promotions().stream()
                .filter(r -> find2("promo_reads", "MEM_SEQ", mem, "PROM_SEQ", r.get("PROM_SEQ")) == null).count();
        map.put("PROMO_CNT", String.valueOf(promoCount));
        int couponCount = 0;
        for (Map<String, String> car : where("cars", r -> r.get("MEM_SEQ").equals(mem) && !mem.isEmpty())) {
            for (Map<String, String> book : where("coupons", r -> r.get("CAR_SEQ").equals(car.get("CAR_SEQ")))) {
                couponCount += where("coupon_items", r -> r.get("SERIAL_NO").equals(book.get("SERIAL_NO")) && "N".equals(r.get("USED_YN"))).size();
            }
        }
        map.put("COUPON_CNT", String.valueOf(couponCount));
        map.put("MAIN_PROMO_CNT", String.valueOf(promotions().size()));
        map.put("LAST_PROMO_UPD_DT", promotions().isEmpty() ? "" : promotions().get(0).get("REG_DT"));
        return withMap(map);
    }

    Map<String, String> find2(String table, String c1, String v1, String c2, String v2) {
        return table(table).stream().filter(r -> v1.equals(r.get(c1)) && v2.equals(r.get(c2))).findFirst().orElse(null);
    }

    /** A shop row as the app reads it: its favourite flag for the member and its distance. */
    private Map<String, String> shopRow(Map<String, String> row, String table, String kind, Map<String, String> p) {
        Map<String, String> out = new LinkedHashMap<>(row);
        String seqColumn = table.equals("centers") ? "SHOP_SEQ" : "SHOW_SEQ";
        Map<String, String> group = find(table.equals("centers") ? "center_groups" : "showroom_groups", "ADDR_GROUP_CD", row.get("ADDR_GROUP_CD"));
        out.put("ADDR_GROUP_NM", group == null ? "" : group.get("ADDR_GROUP_NM"));
        out.put("RESV_YN", row.getOrDefault("RESV_YN", "N"));
        out.put("FAVOR_YN", isFavorite(p.get("MEM_SEQ"), kind, row.get(seqColumn)) ? "Y" : "N");
        out.put("CURRENT_DISTANCE", hasLocation(p) ? String.format(java.util.Locale.ROOT, "%.2f", distance(p, row)) : "0");
        return out;
    }

    private boolean isFavorite(String mem, String kind, String seq) {
        return !empty(mem) && table("favorites").stream()
                .anyMatch(r -> r.get("MEM_SEQ").equals(mem) && r.get("KIND").equals(kind) && r.get("SEQ").equals(seq));
    }

    private static boolean hasLocation(Map<String, String> p) {
        try {
            Double.parseDouble(p.get("LATITUDE"));
            Double.parseDouble(p.get("LONGITUDE"));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Kilometres between the caller (LATITUDE, LONGITUDE) and the shop (LOCA_X, LOCA_Y). */
    private static double distance(Map<String, String> p, Map<String, String> row) {
        double lat1 = Math.toRadians(Double.parseDouble(p.get("LATITUDE")));
        double lat2 = Math.toRadians(Double.parseDouble(row.get("LOCA_X")));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(Double.parseDouble(row.get("LOCA_Y")) - Double.parseDouble(p.get("LONGITUDE")));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Map<String, Object> shopList(String table, String seqColumn, String kind, Map<String, String> p) {
        String group = p.getOrDefault("SEARCH_GROUP_CD", "");
        List<Map<String, String>> rows;
        if (group.equals("LOC")) {
            rows = hasLocation(p) ? new ArrayList<>(table(table)) : new ArrayList<>();
            rows.sort(Comparator.comparingDouble(r -> distance(p, r)));
        } else if (group.equals("FAVOR")) {
            rows = where(table, r -> isFavorite(p.get("MEM_SEQ"), kind, r.get(seqColumn)));
        } else {
            rows = where(table, r -> r.get("ADDR_GROUP_CD").equals(group));
        }
        return withList(rows.stream().map(r -> shopRow(r, table, kind, p)).collect(Collectors.toList()));
    }

    private Map<String, Object> shopShow(String table, String seqColumn, String kind, Map<String, String> p) {
        Map<String, String> row = find(table, seqColumn, p.getOrDefault(seqColumn, ""));
        return row == null ? fail("-1", "매장 정보를 찾을 수 없습니다.") : withMap(shopRow(row, table, kind, p));
    }

    private Map<String, Object> favorite(String table, String seqColumn, String kind, Map<String, String> p) {
        String mem = p.get("MEM_SEQ");
        String seq = p.getOrDefault(seqColumn, "");
        if (find("members", "MEM_SEQ", String.valueOf(mem)) == null) return fail("-1", "회원 전용입니다.");
        if (find(table, seqColumn, seq) == null) return fail("-1", "매장 정보를 찾을 수 없습니다.");
        table("favorites").removeIf(r -> r.get("MEM_SEQ").equals(mem) && r.get("KIND").equals(kind) && r.get("SEQ").equals(seq));
        if ("Y".equals(p.get("USE_YN"))) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("MEM_SEQ", mem);
            row.put("KIND", kind);
            row.put("SEQ", seq);
            table("favorites").add(row);
        }
        return ok();
    }

    /** Holidays of a shop (and of all shops, "*"). */
    List<Map<String, String>> holidays(String shopSeq) {
        return where("holidays", r -> r.get("SHOP_SEQ").equals("*") || r.get("SHOP_SEQ").equals(shopSeq)).stream()
                .map(r -> {
                    Map<String, String> h = new LinkedHashMap<>();
                    h.put("HOLIDAY_NM", r.get("HOLIDAY_NM"));
                    h.put("HOLIDAY_DT", r.get("HOLIDAY_DT"));
                    return h;
                }).collect(Collectors.toList());
    }

    private Map<String, Object> holidayList(Map<String, String> p) {
        String month = p.getOrDefault("HOLIDAY_DT", "");
        return withList(holidays(p.get("SHOP_SEQ")).stream().filter(h -> h.get("HOLIDAY_DT").startsWith(month)).collect(Collectors.toList()));
    }

    /** A centre's holidays and its bookable window: from tomorrow for 60 days. */
    private Map<String, Object> holidayList2(Map<String, String> p) {
        Map<String, Object> m = withList(holidays(p.get("SHOP_SEQ")));
        Map<String, String> window = new LinkedHashMap<>();
        window.put("startResvDt", today.plusDays(1).toString());
        window.put("lastResvDt", today.plusDays(60).toString());
        m.put("map", window);
        return m;
    }

    private Map<String, Object> reserve(Map<String, String> p, List<byte[]> files) {
        String mem = p.getOrDefault("MEM_SEQ", "");
        Map<String, String> car = find("cars", "CAR_SEQ", p.getOrDefault("CAR_SEQ", ""));
        Map<String, String> center = find("centers", "SHOP_SEQ", p.getOrDefault("SHOP_SEQ", ""));
        int typeCount = toInt(p.get("SERVICE_TYPE_CNT"), 0);
        List<String> types = new ArrayList<>();
        for (int i = 1; i <= typeCount; i++) {
            types.add(p.getOrDefault("SERVICE_TYPE" + i, ""));
        }
        LocalDate date;
        try {
            date = LocalDate.parse(p.getOrDefault("CUST_RESV_DT", ""));
        } catch (RuntimeException e) {
            date = null;
        }
        if (!"app_append".equals(p.get("cmd")) || find("members", "MEM_SEQ", mem) == null) return fail("-10", "회원 정보가 올바르지 않습니다.");
        if (empty(p.get("MEM_NM")) || empty(p.get("HP_NO"))) return fail("-10", "이름과 연락처를 입력해 주세요.");
        if (car == null || !mem.equals(car.get("MEM_SEQ"))) return fail("-10", "차량 정보가 올바르지 않습니다.");
        if (center == null || !"Y".equals(center.get("RESV_YN"))) return fail("-10", "예약할 수 없는 서비스센터입니다.");
        if (types.isEmpty() || types.stream().anyMatch(t -> find("service_types", "CODE", t) == null)) return fail("-10", "정비 항목이 올바르지 않습니다.");
        final String day = date == null ? "" : date.toString();
        if (date == null || date.isBefore(today.plusDays(1)) || date.isAfter(today.plusDays(60))
                || date.getDayOfWeek() == DayOfWeek.SATURDAY || date.getDayOfWeek() == DayOfWeek.SUNDAY
                || holidays(center.get("SHOP_SEQ")).stream().anyMatch(h -> h.get("HOLIDAY_DT").equals(day))) {
            return fail("-10", "예약할 수 없는 날짜입니다.");
        }
        if (find2("reservations", "CAR_SEQ", car.get("CAR_SEQ"), "CUST_RESV_DT", day) != null) return fail("-11", "이미 예약된 차량입니다.");
        Map<String, String> row = new LinkedHashMap<>();
        row.put("RESV_SEQ", seq());
        for (String key : new String[] { "MEM_SEQ", "MEM_NM", "HP_NO", "CAR_SEQ", "SHOP_SEQ", "CUST_RESV_DT", "CUST_COMMENT" }) {
            row.put(key, p.getOrDefault(key, ""));
        }
        row.put("SERVICE_TYPES", String.join(",", types));
        row.put("IMAGE_CNT", String.valueOf(files.size()));
        row.put("IMAGE_SIZES", files.stream().map(f -> String.valueOf(f.length)).collect(Collectors.joining(",")));
        table("reservations").add(row);
        return ok();
    }

    /** Promotions, newest first. */
    private List<Map<String, String>> promotions() {
        List<Map<String, String>> rows = new ArrayList<>(table("promotions"));
        rows.sort(Comparator.comparing((Map<String, String> r) -> r.get("REG_DT")).reversed());
        return rows.stream().map(r -> {
            Map<String, String> out = new LinkedHashMap<>(r);
            out.put("SEARCH_DT", "");
            return out;
        }).collect(Collectors.toList());
    }

    private Map<String, Object> promoShow(Map<String, String> p) {
        if ("view_check".equals(p.get("CMD"))) {
            String mem = p.getOrDefault("MEM_SEQ", "");
            String prom = p.getOrDefault("SEARCH_SEQ", "");
            if (find("members", "MEM_SEQ", mem) == null || find("promotions", "PROM_SEQ", prom) == null) return fail("-1", "확인할 수 없습니다.");
            if (find2("promo_reads", "MEM_SEQ", mem, "PROM_SEQ", prom) != null) return fail("-2", "이미 확인한 프로모션입니다.");
            Map<String, String> read = new LinkedHashMap<>();
            read.put("MEM_SEQ", mem);
            read.put("PROM_SEQ", prom);
            read.put("SEARCH_DT", now());
            table("promo_reads").add(read);
            return ok();
        }
        return promotions().stream().filter(r -> r.get("PROM_SEQ").equals(p.get("PROM_SEQ"))).findFirst()
                .<Map<String, Object>>map(StubServer::withMap).orElse(fail("-1", "프로모션을 찾을 수 없습니다."));
    }

    /** Board posts of CATE_SEQ (and BOARD_TYPE when given), newest first. */
    private Map<String, Object> boardList(Map<String, String> p) {
        String type = p.get("BOARD_TYPE");
        Map<String, String> category = find("board_categories", "CATE_SEQ", p.getOrDefault("CATE_SEQ", ""));
        if (category == null) return fail("-1", "게시판을 찾을 수 없습니다.");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> r : where("boards", r -> r.get("CATE_SEQ").equals(p.get("CATE_SEQ")) && (empty(type) || r.get("BOARD_TYPE").equals(type)))) {
            Map<String, Object> out = new LinkedHashMap<>(r);
            out.put("GROUP_ID", "NSKR");
            out.put("CATE_NM", category.get("CATE_NM"));
            out.put("POSITIVE", 0);
            out.put("NEGATIVE", 0);
            out.put("REP_CNT", 0);
            out.put("IMG_CNT", empty(r.get("IMAGE1")) ? 0 : 1);
            out.put("DELETE_YN", "N");
            rows.add(out);
        }
        rows.sort(Comparator.comparing((Map<String, Object> r) -> (String) r.get("REG_DT")).reversed());
        return paged(rows, p);
    }

    private String boardPage(Map<String, String> p) {
        Map<String, String> board = find2("boards", "BOARD_SEQ", p.getOrDefault("BOARD_SEQ", ""), "CATE_SEQ", p.getOrDefault("CATE_SEQ", ""));
        if (board == null) return page("게시글", "게시글을 찾을 수 없습니다.");
        String image = empty(board.get("IMAGE1")) ? "" : "<img src=\"" + board.get("IMAGE1") + "\" width=\"100%\">";
        return page(board.get("TITLE"), image + "<p>" + board.get("COMMENT") + "</p><p>" + board.get("REG_DT") + "</p>");
    }

    private Map<String, Object> repairList(Map<String, String> p) {
        String mem = p.getOrDefault("MEM_SEQ", "");
        Map<String, String> car = find("cars", "CAR_SEQ", p.getOrDefault("CAR_SEQ", ""));
        if (car == null || !mem.equals(car.get("MEM_SEQ"))) return paged(new ArrayList<Map<String, String>>(), p);
        List<Map<String, String>> rows = where("repairs", r -> r.get("CAR_SEQ").equals(car.get("CAR_SEQ")));
        rows.sort(Comparator.comparing((Map<String, String> r) -> r.get("REPAIR_FR_DT")).reversed());
        return paged(rows.stream().map(r -> {
            Map<String, String> out = new LinkedHashMap<>(r);
            out.put("VIN", car.get("VIN"));
            out.put("PLATE_NO", car.get("PLATE_NO"));
            out.put("MEM_SEQ", mem);
            return out;
        }).collect(Collectors.toList()), p);
    }

    private Map<String, Object> itemShow(Map<String, String> p) {
        Map<String, String> goods = find("goods", "GOODS_SEQ", p.getOrDefault("GOODS_SEQ", ""));
        return goods == null ? fail("-1", "상품을 찾을 수 없습니다.") : withMap(goods);
    }

    private Map<String, Object> pushList(Map<String, String> p) {
        List<Map<String, String>> rows = where("pushes", r -> r.get("MEM_SEQ").equals(p.getOrDefault("MEM_SEQ", "")));
        rows.sort(Comparator.comparing((Map<String, String> r) -> r.get("REG_DT")).reversed());
        return paged(rows, p);
    }

    private Map<String, Object> pushSet(Map<String, String> p) {
        Map<String, String> push = find2("pushes", "PUSH_SEQ", p.getOrDefault("PUSH_SEQ", ""), "MEM_SEQ", p.getOrDefault("MEM_SEQ", ""));
        if (!"view_check".equals(p.get("CMD")) || push == null) return fail("-1", "알림을 찾을 수 없습니다.");
        if (!empty(push.get("SEARCH_DT"))) return fail("-2", "이미 확인한 알림입니다.");
        push.put("SEARCH_DT", now());
        return ok();
    }

    /** The member's own car, or null. */
    Map<String, String> memberCar(Map<String, String> p) {
        Map<String, String> car = find("cars", "CAR_SEQ", p.getOrDefault("CAR_SEQ", ""));
        return car != null && car.get("MEM_SEQ").equals(p.getOrDefault("MEM_SEQ", "")) ? car : null;
    }

    private Map<String, Object> couponList(Map<String, String> p) {
        Map<String, String> car = memberCar(p);
        if (car == null) return withList(new ArrayList<Map<String, String>>());
        return withList(where("coupons", r -> r.get("CAR_SEQ").equals(car.get("CAR_SEQ")) && r.get("KIND").equals(p.get("KIND"))).stream()
                .map(r -> couponRow(r, null)).collect(Collectors.toList()));
    }

    private Map<String, Object> couponDetail(Map<String, String> p) {
        Map<String, String> car = memberCar(p);
        Map<String, String> book = find2("coupons", "SERIAL_NO", p.getOrDefault("SERIAL_NO", ""), "CAR_SEQ", car == null ? "" : car.get("CAR_SEQ"));
        if (book == null) return withList(new ArrayList<Map<String, String>>());
        return withList(where("coupon_items", r -> r.get("SERIAL_NO").equals(book.get("SERIAL_NO"))).stream()
                .map(r -> couponRow(book, r)).collect(Collectors.toList()));
    }

    private static Map<String, String> couponRow(Map<String, String> book, Map<String, String> item) {
        Map<String, String> out = new LinkedHashMap<>(book);
        out.put("GROUP_ID", "NSKR");
        if (item != null) out.putAll(item);
        return out;
    }

    private Map<String, Object> question(Map<String, String> p) {
        if (empty(p.get("MEM_NM")) || empty(p.get("MEM_MAIL")) || empty(p.get("QUESTION"))) return fail("-1", "문의 내용을 모두 입력해 주세요.");
        boolean center = "SC".equals(p.get("SHOP_TYPE_CD"));
        if (find(center ? "centers" : "showrooms", center ? "SHOP_SEQ" : "SHOW_SEQ", p.getOrDefault("SHOP_REF_SEQ", "")) == null) {
            return fail("-1", "매장 정보를 찾을 수 없습니다.");
        }
        return store("questions", p, "SHOP_TYPE_CD", "SHOP_REF_SEQ", "MEM_SEQ", "MEM_NM", "MEM_MAIL", "QUESTION");
    }

    private Map<String, Object> showRequest(Map<String, String> p) {
        String kind = p.getOrDefault("REQ_KIND_CD", "");
        Map<String, String> showroom = find("showrooms", "SHOW_SEQ", p.getOrDefault("SHOW_SEQ", ""));
        if (!"app_append".equals(p.get("CMD")) || showroom == null) return fail("-1", "전시장 정보를 찾을 수 없습니다.");
        if (find("car_models", "MODEL_SEQ", p.getOrDefault("MODEL_SEQ", "")) == null) return fail("-1", "차종을 선택해 주세요.");
        if (empty(p.get("NAME")) || empty(p.get("EMAIL")) || empty(p.get("TEL_NO"))) return fail("-1", "이름, 이메일, 연락처를 입력해 주세요.");
        if (kind.equals("TR")) {
            if (!"Y".equals(showroom.get("TRY_RIDER_YN"))) return fail("-1", "시승 신청을 받지 않는 전시장입니다.");
            String day = p.getOrDefault("TR_DT", "");
            LocalDate date;
            try {
                date = LocalDate.parse(day);
            } catch (RuntimeException e) {
                return fail("-1", "시승 희망일을 선택해 주세요.");
            }
            if (date.isBefore(today) || date.getDayOfWeek() == DayOfWeek.SATURDAY || date.getDayOfWeek() == DayOfWeek.SUNDAY
                    || holidays(showroom.get("SHOW_SEQ")).stream().anyMatch(h -> h.get("HOLIDAY_DT").equals(day))) {
                return fail("-1", "시승할 수 없는 날짜입니다.");
            }
        } else if (!kind.equals("ET") || !"Y".equals(showroom.get("ESTIMATE_YN"))) {
            return fail("-1", "견적 요청을 받지 않는 전시장입니다.");
        }
        return store("show_requests", p, "REQ_KIND_CD", "SHOW_SEQ", "SHOW_NM", "MODEL_SEQ", "MODEL_NM", "MEM_SEQ", "MEM_ID",
                "NAME", "EMAIL", "TEL_NO", "TR_DT", "MEMO");
    }

    Map<String, Object> store(String table, Map<String, String> p, String... columns) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("SEQ", seq());
        for (String column : columns) {
            row.put(column, p.getOrDefault(column, ""));
        }
        row.put("REG_DT", now());
        table(table).add(row);
        return ok();
    }
}
