package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the portal and gateway servers the app talks to, for the start command: it runs on
 * this machine only, answers every MethodName the app sends in the shapes the app parses, and
 * keeps in memory what one request writes and a later one reads (profile, tickets and their
 * messages, the AEPS bank, BC activations). One member account: USER_ID / PASSWORD. The banner
 * it names is banner.png beside this file, a plain placeholder.
 */
public class PortalServer {
    public static final String USER_ID = "M100";
    public static final String PASSWORD = "secret";
    private static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final String merchantId, microAtmKey, aepsKey;
    private final SecureRandom random = new SecureRandom();
    private final SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    private final JSONObject profile = new JSONObject();
    private final List<JSONObject> fundRequests = new ArrayList<>();
    private final List<JSONObject> tickets = new ArrayList<>();
    private final Map<Integer, List<JSONObject>> messages = new HashMap<>();
    private final Map<String, JSONArray> remitters = new HashMap<>();
    private final Map<String, Boolean> activated = new HashMap<>();
    private JSONObject bank;
    private String otp;
    private double aepsBalance = 5000;

    public PortalServer(String merchantId, String microAtmKey, String aepsKey) throws IOException, JSONException {
        this.merchantId = merchantId;
        this.microAtmKey = microAtmKey;
        this.aepsKey = aepsKey;
        profile.put("FirstName", "Asha").put("LastName", "Rao").put("Mobile", "9876543210").put("Email", "asha@example.com")
                .put("Address", "12 Market Road").put("DateOfBirth", "1/2/1990");
        String today = day.format(new Date());
        for (int i = 1; i <= 12; i++) {
            fundRequests.add(new JSONObject().put("FromBankName", "State Bank").put("ToBankName", "Company Bank")
                    .put("Amount", String.valueOf(1000 * i)).put("PaymentMode", "NEFT").put("PaymentProof", "")
                    .put("ChequeOrDDNumber", "REF" + i).put("ChequeDate", today).put("Remark", "Top up " + i)
                    .put("RequestStatus", i % 3 == 0 ? "Pending" : "Approved").put("DateTime", today));
        }
        remitters.put("9876543210", new JSONArray().put(new JSONObject().put("name", "Ravi Kumar").put("mobile", "9123456780")
                .put("account", "001122334455").put("bank", "State Bank").put("ifsc", "SBIN0000001").put("status", "1"))
                .put(new JSONObject().put("name", "Meena Devi").put("mobile", "9988776655").put("account", "556677889900")
                        .put("bank", "Union Bank").put("ifsc", "UBIN0000002").put("status", "0")));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().equals("/banner.png")) {
            byte[] banner = Files.readAllBytes(Paths.get("stubs/standin/banner.png"));
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, banner.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(banner);
            }
            return;
        }
        String answer;
        try {
            answer = answer(exchange.getRequestURI().getPath(), fields(exchange));
        } catch (Exception e) {
            answer = "[{\"Status\":\"1\",\"Error Description\":\"Bad request\"}]";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Form fields, or the parts of a multipart body (an attachment part gives its file name). */
    private Map<String, String> fields(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(boundary)) {
                int split = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (split < 0 || name < 0) {
                    continue;
                }
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                int file = part.indexOf("filename=\"");
                fields.put(key, file >= 0 && file < split ? part.substring(file + 10, part.indexOf('"', file + 10))
                        : new String(part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private synchronized String answer(String path, Map<String, String> fields) throws JSONException, ParseException {
        if (!fields.containsKey("Request")) {
            return gateway(fields);
        }
        JSONObject request = new JSONObject(fields.get("Request"));
        String method = request.getString("MethodName");
        if (method.equals("GetCompanyLogo")) {
            return array(ok().put("CompanyName", "CalbeMex").put("CompanyLogo", "").put("CopyRight", "&copy; CalbeMex Payments"));
        }
        if (!USER_ID.equals(request.optString("UserID")) || !PASSWORD.equals(request.optString("Password"))) {
            return method.equals("GetAllData") || method.equals("RemitterDetails")
                    ? new JSONObject().put("statuscode", "ERR").put("status", "Invalid User ID or Password").toString()
                    : refuse("Invalid User ID or Password");
        }
        switch (method) {
            case "Login":
                return array(copy(profile).put("Status", "0"));
            case "GetCompanyDetails":
                return array(ok().put("CompanyName", "CalbeMex Payments").put("Mobile", "9000000000").put("Email", "support@example.com")
                        .put("Fax", "020-000000").put("Website", "www.example.com").put("Address", "1 Trade Centre\r\nPune"));
            case "ChangeProfileSetting":
                profile.put("FirstName", request.getString("FirstName")).put("LastName", request.getString("LastName"))
                        .put("Email", request.getString("Email")).put("Address", request.getString("Address"))
                        .put("DateOfBirth", request.getString("DateofBirth"));
                return array(copy(profile).put("Status", "0").put("Description", "Profile updated"));
            case "GetFundRequestHistory":
                return fundRequestHistory(request);
            case "getmembersticket":
                return tickets.isEmpty() ? refuse("No ticket found") : new JSONArray(tickets).toString();
            case "getdepartment":
                return new JSONObject().put("department", new JSONArray()
                                .put(ok().put("DeptID", 1).put("DeptName", "Recharge").put("AddDate", ""))
                                .put(ok().put("DeptID", 2).put("DeptName", "AEPS").put("AddDate", "")))
                        .put("priority", new JSONArray().put(ok().put("PriorityID", 1).put("PriorityName", "Low"))
                                .put(ok().put("PriorityID", 2).put("PriorityName", "Medium"))
                                .put(ok().put("PriorityID", 3).put("PriorityName", "High"))
                                .put(ok().put("PriorityID", 4).put("PriorityName", "Urgent"))).toString();
            case "generateticket":
                return generateTicket(request, fields.get("Attachment"));
            case "managemembersticket":
                List<JSONObject> thread = messages.get(request.optInt("TicketID"));
                return thread == null ? "[{\"Status1\":\"1\",\"Error Description\":\"No ticket found\"}]" : new JSONArray(thread).toString();
            case "insertmessageticket":
                return addMessage(request.optInt("TicketID"), request.optString("Message"), fields.get("Attachment"), true)
                        ? array(ok().put("Description", "Message sent")) : refuse("No ticket found");
            case "checkbcid":
            case "getbcdetailsmicroatm":
                return array(ok().put("Description", new JSONArray().put(new JSONObject().put("SaltKey", "salt-" + USER_ID)
                        .put("SecretKey", "secret-" + USER_ID).put("BCRegistrationId", "BC" + USER_ID).put("Email", profile.getString("Email"))
                        .put("Mobile", profile.getString("Mobile")).put("CPId", "CP" + USER_ID)).toString()));
            case "sendotpforaddbank":
                otp = String.format(Locale.US, "%06d", random.nextInt(1000000));
                System.out.println("[portal] OTP for " + USER_ID + ": " + otp);
                return array(ok().put("Description", "OTP sent to your registered mobile"));
            case "getallbank":
                return new JSONArray().put(ok().put("BankerMasterID", 0).put("BankerMasterName", "Select Bank"))
                        .put(ok().put("BankerMasterID", 1).put("BankerMasterName", "State Bank"))
                        .put(ok().put("BankerMasterID", 2).put("BankerMasterName", "Union Bank")).toString();
            case "addbankforaeps2settelment":
                if (otp == null || !otp.equals(request.getString("OTP"))) {
                    return refuse("Invalid OTP");
                }
                otp = null;
                int bankId = Integer.parseInt(request.getString("BankID"));
                bank = ok().put("BankerMasterID", bankId).put("BankName", bankId == 1 ? "State Bank" : "Union Bank")
                        .put("AccountNumber", request.getString("Account")).put("IFSCCode", request.getString("IFSC"))
                        .put("BankBranch", request.getString("Branch")).put("AccountType", request.getString("AccountType"));
                return array(ok().put("Description", "Bank saved"));
            case "getmembersbank":
                return bank == null ? refuse("No bank added") : array(bank);
            case "aepsbanktobanksettlement":
                if (bank == null) {
                    return refuse("Add a bank first");
                }
                return settle(request.getString("Amount"), ok().put("Description", "Settlement of Rs." + request.getString("Amount")
                        + " to " + bank.getString("BankName") + " by " + request.getString("TransMode") + " accepted"));
            case "aeps2settlement":
                return settle(request.getString("Amount"), ok().put("Description", new JSONObject()
                        .put("Result", "Rs." + request.getString("Amount") + " moved to wallet").toString()));
            case "GetAllData":
                return allData();
            case "RemitterDetails":
                JSONArray beneficiaries = remitters.get(request.optString("Mobile"));
                return beneficiaries == null ? new JSONObject().put("statuscode", "RNF").put("status", "Remitter not found").toString()
                        : new JSONObject().put("statuscode", "TXN").put("status", "Success").put("data", new JSONObject()
                        .put("remitter", new JSONObject().put("mobile", request.optString("Mobile"))).put("beneficiary", beneficiaries)).toString();
            default:
                return refuse("Unknown method " + method);
        }
    }

    /** The MicroATM and AEPS gateways: flat form fields with the merchant's id and key. */
    private String gateway(Map<String, String> fields) throws JSONException {
        String method = String.valueOf(fields.get("MethodName"));
        String key = method.endsWith("_Mobile") || method.equals("bcidcheckviaMobile") ? aepsKey : microAtmKey;
        String pinKey = method.equals("getreferenceid") ? "Pin" : "MerchantKey";
        String idKey = method.equals("getreferenceid") ? "MemberID" : "MerchantID";
        if (!merchantId.equals(fields.get(idKey)) || !key.equals(fields.get(pinKey))) {
            return gatewayAnswer("ERR", "Invalid merchant", "");
        }
        String bcId = fields.get(method.equals("getreferenceid") ? "BCID" : "BCRegistrationId");
        String service = key.equals(aepsKey) ? "AEPS:" : "MATM:";
        switch (method) {
            case "validateuser":
                return gatewayAnswer("TXN", "Valid merchant", "");
            case "bcidcheck":
            case "bcidcheckviaMobile":
                return gatewayAnswer("TXN", "BC status", activated.containsKey(service + bcId) ? "1" : "0");
            case "deductcharges":
            case "deductcharges_Mobile":
                activated.put(service + bcId, true);
                return gatewayAnswer("TXN", "Activation charge deducted", "000");
            case "getreferenceid":
                return gatewayAnswer("TXN", "Reference id", "REF" + System.currentTimeMillis());
            default:
                return gatewayAnswer("ERR", "Unknown method " + method, "");
        }
    }

    private static String gatewayAnswer(String code, String status, String data) throws JSONException {
        return new JSONObject().put("statuscode", code).put("status", status).put("data", data).toString();
    }

    private String fundRequestHistory(JSONObject request) throws JSONException, ParseException {
        Date from = day.parse(request.getString("DateFrom"));
        Date to = day.parse(request.getString("DateTo"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject fund : fundRequests) {
            Date date = day.parse(fund.getString("DateTime"));
            if (!date.before(from) && !date.after(to)) {
                found.add(fund);
            }
        }
        int start = request.getInt("NoOfRecord") * PAGE_SIZE;
        if (start >= found.size()) {
            return refuse("No Record Found");
        }
        JSONArray page = new JSONArray();
        for (JSONObject fund : found.subList(start, Math.min(found.size(), start + PAGE_SIZE))) {
            page.put(copy(fund).put("Status", "0"));
        }
        return page.toString();
    }

    private String generateTicket(JSONObject request, String attachment) throws JSONException {
        int id = tickets.size() + 1;
        String[] priorities = {"", "Low", "Medium", "High", "Urgent"};
        tickets.add(ok().put("TicketID", id).put("Subject", request.getString("Subject")).put("Message", request.getString("Message"))
                .put("DeptID", Integer.parseInt(request.getString("DeptID"))).put("PriorityID", request.getInt("PID"))
                .put("PriorityName", priorities[request.getInt("PID")]).put("Status1", "Open").put("AddDate", day.format(new Date())));
        messages.put(id, new ArrayList<>());
        addMessage(id, request.getString("Message"), attachment, true);
        addMessage(id, "Thank you, we are looking into it.", null, false);
        return array(ok().put("Description", "Ticket #" + id + " generated"));
    }

    private boolean addMessage(int ticketId, String message, String attachment, boolean byUser) throws JSONException {
        List<JSONObject> thread = messages.get(ticketId);
        if (thread == null) {
            return false;
        }
        thread.add(new JSONObject().put("Status1", "0").put("MessageID", thread.size() + 1).put("TicketID", ticketId)
                .put("Message", message).put("Attachment", attachment == null ? "" : attachment).put("ByUser", byUser)
                .put("AddDate", day.format(new Date())));
        return true;
    }

    private String settle(String amount, JSONObject accepted) throws JSONException {
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return refuse("Enter valid Amount");
        }
        if (value <= 0 || value > aepsBalance) {
            return refuse("Insufficient AEPS balance");
        }
        aepsBalance -= value;
        return array(accepted);
    }

    private String allData() throws JSONException {
        JSONArray services = new JSONArray();
        String[][] active = {{"1", "Mobile Prepaid"}, {"2", "Mobile Postpaid"}, {"3", "Datacard"}, {"5", "DTH"}, {"6", "Landline"},
                {"7", "Electricity"}, {"8", "Gas"}, {"9", "Insurance"}, {"12", "Water"}, {"13", "Pancard"}, {"18", "MicroATM"},
                {"19", "AEPS"}, {"21", "Dmt2"}};
        for (String[] service : active) {
            services.put(new JSONObject().put("Status", 0).put("ServiceTypeID", Integer.parseInt(service[0])).put("ServiceTypeName", service[1]));
        }
        JSONArray operators = new JSONArray();
        String[][] known = {{"1", "1", "AT", "Airtel"}, {"1", "2", "JIO", "Jio"}, {"5", "3", "TS", "Tata Sky"}};
        for (String[] operator : known) {
            operators.put(new JSONObject().put("Status", 0).put("SeviceTypeID", Integer.parseInt(operator[0])).put("OperatorID", Integer.parseInt(operator[1]))
                    .put("OperatorCode", operator[2]).put("OperatorName", operator[3]).put("Description", operator[3] + " recharge"));
        }
        JSONArray circles = new JSONArray().put(new JSONObject().put("Status", 0).put("CircleID", 1).put("CircleCode", "MH").put("CircleName", "Maharashtra"))
                .put(new JSONObject().put("Status", 0).put("CircleID", 2).put("CircleCode", "DL").put("CircleName", "Delhi"));
        JSONArray banners = new JSONArray().put(new JSONObject().put("Status", 0).put("BannerName", "Welcome")
                .put("BannerImageURL", baseUrl() + "/banner.png"));
        return new JSONObject().put("statuscode", "TXN").put("status", "Success").put("data", new JSONObject()
                .put("Cirles", circles).put("Banners", banners).put("ActiveServices", services).put("Operators", operators)).toString();
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("Status", "0");
    }

    private static JSONObject copy(JSONObject object) throws JSONException {
        return new JSONObject(object.toString());
    }

    private static String array(JSONObject object) {
        return new JSONArray().put(object).toString();
    }

    private static String refuse(String description) throws JSONException {
        return array(new JSONObject().put("Status", "1").put("Error Description", description));
    }
}
