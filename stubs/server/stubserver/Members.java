// Stand-in for the app's server, member part: login, certification of a known car, join, edit,
// adding a car, secession and the member's car list (see StubServer).
package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class Members {

    static Map<String, Object> login(StubServer s, Map<String, String> p) {
        Map<String, String> member = s.find("members", "MEM_ID", p.getOrDefault("MEM_ID", ""));
        if (member == null || !member.get("MEM_PWD").equals(p.get("MEM_PWD"))) {
            return StubServer.fail("-1", "아이디 또는 비밀번호가 올바르지 않습니다.");
        }
        member.put("APP_REGI_KEY", p.getOrDefault("APP_REGI_KEY", ""));
        return StubServer.withMap(profile(member));
    }

    private static Map<String, String> profile(Map<String, String> member) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String key : new String[] { "MEM_SEQ", "MEM_ID", "MEM_NM", "HP_NO", "OS_TYPE", "SERVICE_TYPE" }) {
            map.put(key, member.getOrDefault(key, ""));
        }
        return map;
    }

    static Map<String, Object> carList(StubServer s, Map<String, String> p) {
        String mem = p.getOrDefault("MEM_SEQ", "");
        if (s.find("members", "MEM_SEQ", mem) == null) return StubServer.fail("-1", "회원 정보를 찾을 수 없습니다.");
        List<Map<String, String>> cars = s.where("cars", r -> r.get("MEM_SEQ").equals(mem)).stream().map(r -> {
            Map<String, String> car = new LinkedHashMap<>();
            for (String key : new String[] { "CAR_SEQ", "MODEL", "PLATE_NO", "CAR_REG_DT", "IMAGE_MAIN" }) {
                car.put(key, r.get(key));
            }
            return car;
        }).collect(Collectors.toList());
        return StubServer.withList(cars);
    }

    /** The known car with this VIN, plate number and first registration date, or null. */
    private static Map<String, String> knownCar(StubServer s, Map<String, String> p) {
        String plate = p.getOrDefault("PLATE_NO", "").replace(" ", "");
        Map<String, String> car = s.find("cars", "VIN", p.getOrDefault("VIN", "").trim().toUpperCase());
        return car != null && car.get("PLATE_NO").equals(plate) && car.get("CAR_REG_DT").equals(p.get("CAR_REG_DT")) ? car : null;
    }

    static Map<String, Object> memberSet(StubServer s, Map<String, String> p) {
        String cmd = p.getOrDefault("CMD", "");
        Map<String, String> member = s.find("members", "MEM_SEQ", p.getOrDefault("MEM_SEQ", ""));
        switch (cmd) {
            case "cert_check": {
                Map<String, String> car = knownCar(s, p);
                if (car == null) return StubServer.fail("-1", "차량 정보가 일치하지 않습니다.");
                if (!car.get("MEM_SEQ").isEmpty()) return StubServer.fail("-2", "이미 등록된 차량입니다.");
                Map<String, String> log = new LinkedHashMap<>();
                log.put("LOG_SEQ", s.seq());
                log.put("CAR_SEQ", car.get("CAR_SEQ"));
                s.table("cert_logs").add(log);
                Map<String, String> map = new LinkedHashMap<>(log);
                for (String key : new String[] { "MODEL", "MODEL_NM", "VIN", "PLATE_NO", "CAR_REG_DT" }) {
                    map.put(key, car.get(key));
                }
                return StubServer.withMap(map);
            }
            case "mem_append": {
                Map<String, String> log = s.find("cert_logs", "LOG_SEQ", p.getOrDefault("LOG_SEQ", ""));
                if (log == null) return StubServer.fail("-1", "차량 인증 정보가 없습니다.");
                Map<String, String> car = s.find("cars", "CAR_SEQ", log.get("CAR_SEQ"));
                if (!car.get("MEM_SEQ").isEmpty()) return StubServer.fail("-2", "이미 등록된 차량입니다.");
                if (StubServer.empty(p.get("MEM_ID")) || StubServer.empty(p.get("MEM_PWD")) || StubServer.empty(p.get("MEM_NM"))) {
                    return StubServer.fail("-1", "회원 정보를 모두 입력해 주세요.");
                }
                if (s.find("members", "MEM_ID", p.get("MEM_ID")) != null) return StubServer.fail("-3", "이미 사용 중인 아이디입니다.");
                Map<String, String> row = new LinkedHashMap<>();
                row.put("MEM_SEQ", s.seq());
                for (String key : new String[] { "MEM_ID", "MEM_PWD", "MEM_NM", "HP_NO", "OS_TYPE", "SERVICE_TYPE", "PICU_YN", "CPICU_YN",
                        "CMAP_YN", "PUSH_YN", "APP_REGI_KEY" }) {
                    row.put(key, p.getOrDefault(key, ""));
                }
                s.table("members").add(row);
                car.put("MEM_SEQ", row.get("MEM_SEQ"));
                s.table("cert_logs").remove(log);
                return StubServer.withMap(profile(row));
            }
            case "mem_correct": {
                if (member == null) return StubServer.fail("-1", "회원 정보를 찾을 수 없습니다.");
                Map<String, String> other = s.find("members", "MEM_ID", p.getOrDefault("MEM_ID", ""));
                if (other != null && other != member) return StubServer.fail("-3", "이미 사용 중인 아이디입니다.");
                for (String key : new String[] { "MEM_NM", "MEM_ID", "MEM_PWD", "HP_NO" }) {
                    if (StubServer.empty(p.get(key))) return StubServer.fail("-1", "회원 정보를 모두 입력해 주세요.");
                    member.put(key, p.get(key));
                }
                return StubServer.ok();
            }
            case "mem_cert": {
                if (member == null || !member.get("MEM_ID").equals(p.get("MEM_ID"))) return StubServer.fail("-1", "회원 정보를 찾을 수 없습니다.");
                Map<String, String> car = knownCar(s, p);
                if (car == null) return StubServer.fail("-1", "차량 정보가 일치하지 않습니다.");
                if (!car.get("MEM_SEQ").isEmpty()) return StubServer.fail("-2", "이미 등록된 차량입니다.");
                car.put("MEM_SEQ", member.get("MEM_SEQ"));
                return StubServer.ok();
            }
            case "mem_secession": {
                if (member == null || !member.get("MEM_PWD").equals(p.get("MEM_PWD"))) return StubServer.fail("-1", "비밀번호가 올바르지 않습니다.");
                String mem = member.get("MEM_SEQ");
                s.table("members").remove(member);
                s.table("favorites").removeIf(r -> r.get("MEM_SEQ").equals(mem));
                s.where("cars", r -> r.get("MEM_SEQ").equals(mem)).forEach(r -> r.put("MEM_SEQ", ""));
                return StubServer.ok();
            }
            default:
                return StubServer.fail("-1", "알 수 없는 요청입니다.");
        }
    }
}
