// Stand-in for the app's REST backend (the API of io.jalvolia.network.service.EliqApi), serving on 127.0.0.1.
package stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Base64
import javax.net.ServerSocketFactory
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/** Starts and stops the stand-in; tests and the start command run it in-process. */
object Backend {
    private var server: MockWebServer? = null
    lateinit var store: Store
        private set

    fun start(port: Int = 18080): MockWebServer {
        shutdown()
        store = Store.load()
        return MockWebServer().also {
            it.dispatcher = Router(store, "http://127.0.0.1:$port/")
            it.serverSocketFactory = NoDelaySockets
            it.start(InetAddress.getByName("127.0.0.1"), port)
            server = it
        }
    }

    fun shutdown() {
        server?.shutdown()
        server = null
    }
}

/** Answers leave at once (TCP_NODELAY): headers and body are written apart, and Nagle would hold the body ~40 ms. */
private object NoDelaySockets : ServerSocketFactory() {
    override fun createServerSocket(): ServerSocket = object : ServerSocket() {
        override fun accept(): Socket = super.accept().apply { tcpNoDelay = true }
    }
    override fun createServerSocket(port: Int) = createServerSocket().apply { bind(InetSocketAddress(port)) }
    override fun createServerSocket(port: Int, backlog: Int) = createServerSocket().apply { bind(InetSocketAddress(port), backlog) }
    override fun createServerSocket(port: Int, backlog: Int, address: InetAddress) = createServerSocket().apply { bind(InetSocketAddress(address, port), backlog) }
}

/** Routes by method and path; every answer is computed from the store and the request. */
class Router(private val st: Store, private val base: String) : Dispatcher() {
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

    inner class Call(val req: RecordedRequest, val path: Map<String, String>) {
        val body: JsonElement by lazy { req.body.readUtf8().let { if (it.isBlank()) JsonNull.INSTANCE else JsonParser.parseString(it) } }
        fun q(name: String) = req.requestUrl?.queryParameter(name)
        fun int(name: String) = path.getValue(name).toInt()
        fun from() = Store.date(q("from")) ?: st.seriesStart
        fun to() = Store.date(q("to")) ?: st.now
        val userId: Int get() = st.accessTokens.getValue(req.getHeader("Authorization")!!.removePrefix("Bearer ")).userId
    }

    /** Served without a token: sign-in and sign-up, the translations read before sign-in, and the pages of other hosts. */
    private val open = setOf("authentication", "clients/signup/url", "signup", "translations", "payments", "supplymap", "images", "docs")
    private val routes = ArrayList<Triple<String, List<String>, (Call) -> MockResponse>>()
    private fun on(method: String, pattern: String, handler: (Call) -> MockResponse) {
        routes.add(Triple(method, pattern.split("/"), handler))
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val segments = request.requestUrl!!.pathSegments.filter { it.isNotEmpty() }
        for ((method, pattern, handler) in routes) {
            if (method != request.method || pattern.size != segments.size) continue
            if (pattern.indices.any { !pattern[it].startsWith("{") && pattern[it] != segments[it] }) continue
            val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
            val known = token?.let { st.accessTokens[it] }?.takeIf { it.expires >= System.currentTimeMillis() }
            if (known == null && pattern[0] !in open && pattern.joinToString("/") !in open)
                return error(401, "unauthorized", "Access token missing, unknown or expired")
            val params = pattern.indices.filter { pattern[it].startsWith("{") }.associate { pattern[it].trim('{', '}') to segments[it] }
            return try {
                synchronized(st) { handler(Call(request, params)) }
            } catch (e: NoSuchElementException) {
                error(404, "not_found", e.message ?: "Not found")
            } catch (e: Exception) {
                error(400, "bad_request", e.toString())
            }
        }
        return error(404, "not_found", "No route for ${request.method} ${request.path}")
    }

    private fun json(value: Any?, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(value))
    private fun empty(code: Int = 204) = MockResponse().setResponseCode(code)
    private fun bytes(data: ByteArray, type: String) = MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(data))
    private fun html(text: String) = MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body>$text</body></html>")
    private fun error(code: Int, type: String, description: String) = json(
        mapOf("type" to type, "category" to "stand-in", "transactionId" to st.newId("tx"), "message" to description, "description" to description), code)

    private fun find(array: JsonArray, key: String, value: String) =
        array.map { it.asJsonObject }.firstOrNull { it[key]?.takeIf { v -> !v.isJsonNull }?.asString == value }
            ?: throw NoSuchElementException("No $key $value")
    private fun account(id: String) = find(st.arr("billingAccounts"), "id", id)
    private fun ticketJson(t: Store.Ticket) = mapOf("id" to t.id, "status" to t.status, "payload" to if (t.status == "error") mapOf("error_code" to "ticket_error") else null)
    private fun newTicket(userId: Int) = Store.Ticket(st.newId("ticket"), userId).also { st.tickets[it.id] = it }

    /** Applies a list of {op, path, value} items to an object: the path's last part is the field. */
    private fun patch(target: JsonObject, ops: JsonElement, defaultField: String) = ops.asJsonArray.forEach {
        val op = it.asJsonObject
        // The items have JSON Patch's shape, but unlike JSON Patch the op is never read: every
        // item, a remove included, adds or replaces one top-level field, named by the path's last
        // non-empty segment, so "/a/b" writes field "b" and a nested path never reaches a nested
        // object; an item without a path, or with a null one, writes defaultField.
        val field = op["path"]?.takeIf { p -> !p.isJsonNull }?.asString?.split("/")?.last { p -> p.isNotEmpty() } ?: defaultField
        target.add(field, op["value"] ?: JsonNull.INSTANCE)
    }

    private fun entityData(c: Call, entity: String, unit: String): Map<String, Any?> {
        st.location(c.int("location_id")) ?: throw NoSuchElementException("No location ${c.path["location_id"]}")
        val resolution = c.q("resolution") ?: "day"
        val from = c.from(); val to = c.to()
        val data = st.series(entity, unit, resolution, from, to)
        val co2 = if (c.q("include_co2") == "true") st.total("consumption", "energy", from, to) / 1000 * st.db["series"].asJsonObject["co2GramPerKwh"].asDouble / 1000 else null
        return mapOf("data" to data, "from" to Store.fmt(from), "to" to Store.fmt(to), "fuel" to (c.q("fuel") ?: "elec"),
            "resolution" to resolution, "unit" to unit,
            "co2emission" to co2?.let { mapOf("co2_in_kg" to it, "car_gas_emission_in_km" to it / 0.12) })
    }

    private fun budgetItem(b: JsonObject): JsonObject {
        val res = b["resolution"].asString
        val item = b.deepCopy()
        val start = st.periodStart(res)
        val previous = (1..3).map { k -> st.total("consumption", "cost", prevStart(start, res, k), prevStart(start, res, k - 1)) }
        item.addProperty("suggested_limit", Math.round(previous.average() / 10) * 10.0)
        if (b["enabled"].asBoolean) {
            val value = st.total("consumption", "cost", start, st.now)
            val end = st.next(start, res)
            val forecast = value + st.forecastPerHour("consumption", "cost") * ChronoUnit.HOURS.between(st.now, end)
            item.add("status", gson.toJsonTree(mapOf("code" to "ok", "action" to null, "value" to value, "forecast" to forecast,
                "period_start" to Store.zoned(start), "data_until" to Store.fmt(st.now))))
        } else item.add("status", JsonNull.INSTANCE)
        return item
    }

    private fun prevStart(start: LocalDateTime, res: String, k: Int): LocalDateTime =
        if ("week" in res) start.minusWeeks(k.toLong()) else start.minusMonths(k.toLong())

    private fun profileValue(profile: JsonObject, key: String) =
        profile.entrySet().flatMap { it.value.asJsonArray }.map { it.asJsonObject }.firstOrNull { it["key"].asString == key }?.get("value")
            ?.takeIf { !it.isJsonNull }

    private fun missingRequired(profile: JsonObject) =
        profile.entrySet().flatMap { it.value.asJsonArray }.map { it.asJsonObject }.any { it["is_required"].asBoolean && (it["value"] == null || it["value"].isJsonNull) }

    private fun pdf(text: String): ByteArray {
        val content = "BT /F1 14 Tf 24 90 Td ($text) Tj ET"
        return ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n" +
            "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 144]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>endobj\n" +
            "4 0 obj<</Length ${content.length}>>stream\n$content\nendstream endobj\n" +
            "5 0 obj<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n").toByteArray()
    }

    private fun deepMerge(into: JsonObject, from: JsonObject): JsonObject {
        from.entrySet().forEach { (k, v) ->
            if (v.isJsonObject && into[k]?.isJsonObject == true) deepMerge(into[k].asJsonObject, v.asJsonObject) else into.add(k, v)
        }
        return into
    }

    init {
        // ---- authentication ----
        on("POST", "authentication/login/magiclink") { c ->
            // The e-mail or the billing account number picks the user.
            val email = c.body.asJsonObject["email"]?.asString?.lowercase(); val account = c.body.asJsonObject["accountNumber"]?.asString
            val user = st.arr("users").map { it.asJsonObject }.firstOrNull { u ->
                u["email"].asString.lowercase() == email || st.arr("billingAccounts").any { a ->
                    a.asJsonObject["user_ref"].asString == u["id"].asString && a.asJsonObject["ext_ref"].asString == account } }
                ?: return@on error(404, "user_not_found", "User not found")
            json(mapOf("email" to user["email"].asString, "ticket" to ticketJson(newTicket(user["id"].asInt))))
        }
        on("POST", "authentication/login/oauth") { _ ->
            val t = newTicket(st.arr("users")[0].asJsonObject["id"].asInt)
            json(mapOf("redirect_url" to "${base}authentication/oauth/login?ticket=${t.id}", "ticket" to ticketJson(t)))
        }
        on("GET", "authentication/oauth/login") { c ->
            html("<form action=\"${base}authentication/oauthresponse/keycloak\"><input name=\"ticket\" value=\"${c.q("ticket")}\"/><input type=\"submit\" value=\"Sign in\"/></form>")
        }
        on("GET", "authentication/oauthresponse/keycloak") { c ->
            st.tickets[c.q("ticket")]?.status = "completed"; html("Signed in")
        }
        on("GET", "authentication/tickets/{ticket_id}") { c ->
            val t = st.tickets[c.path["ticket_id"]] ?: throw NoSuchElementException("No ticket")
            // A ticket completes (the user followed the link) once polled the seed's number of times.
            if (t.status == "pending" && t.polls++ >= st.db["ticketPollsUntilCompleted"].asInt) t.status = "completed"
            json(ticketJson(t))
        }
        on("GET", "authentication/oauth/token") { c ->
            val userId = if (c.q("ticket_id") != null) {
                val t = st.tickets[c.q("ticket_id")]
                if (t?.status != "completed") return@on error(401, "ticket_not_completed", "Ticket is not completed")
                st.tickets.remove(t.id); t.userId
            } else {
                val r = st.refreshTokens[c.q("refresh_token")]
                if (r == null || r.expires < System.currentTimeMillis() || r.userId != c.q("user_id")?.toIntOrNull())
                    return@on error(401, "invalid_grant", "Refresh token is not valid")
                st.refreshTokens.remove(c.q("refresh_token")); r.userId
            }
            val tokens = st.issueTokens(userId)
            json(mapOf("userId" to userId, "token" to mapOf("accessToken" to tokens["access"], "refreshToken" to tokens["refresh"],
                "refreshTokenExpiresIn" to st.db["refreshTokenSeconds"].asString)))
        }
        on("POST", "users/{user_id}/logout") { c ->
            val uid = c.int("user_id")
            st.accessTokens.values.removeIf { it.userId == uid }; st.refreshTokens.values.removeIf { it.userId == uid }
            st.keep("logouts", c.body); json(emptyMap<String, Any>())
        }
        on("GET", "clients/signup/url") { _ ->
            val t = newTicket(st.arr("users")[0].asJsonObject["id"].asInt)
            json(mapOf("url" to "${base}signup?ticket=${t.id}", "ticket" to ticketJson(t)))
        }
        on("GET", "signup") { c -> html("Sign-up page for ticket ${c.q("ticket")}") }

        // ---- user, consents, marketing preferences, push token ----
        on("GET", "users/consents") { c -> json(st.db["consents"].asJsonObject[c.userId.toString()] ?: JsonArray()) }
        on("GET", "users/consents/{consent}") { c ->
            json((st.db["consents"].asJsonObject[c.userId.toString()]?.asJsonArray ?: JsonArray()).filter { it.asJsonObject["name"].asString == c.path["consent"] })
        }
        on("PUT", "users/consents") { c ->
            val list = st.db["consents"].asJsonObject.let { it[c.userId.toString()] ?: JsonArray().also { a -> it.add(c.userId.toString(), a) } }.asJsonArray
            c.body.asJsonArray.forEach { n -> list.removeAll { it.asJsonObject["name"] == n.asJsonObject["name"] }; list.add(n); st.keep("consents", n) }
            json(list)
        }
        on("GET", "users/{user_id}") { c -> json(st.user(c.int("user_id")) ?: throw NoSuchElementException("No user")) }
        on("PATCH", "users/{user_id}") { c ->
            val user = st.user(c.int("user_id")) ?: throw NoSuchElementException("No user")
            patch(user, c.body, "terms_accepted"); json(user)
        }
        on("GET", "users/{user_id}/marketing-preferences") { c ->
            json(st.db["marketingPreferences"].asJsonObject[c.path["user_id"]] ?: throw NoSuchElementException("No preferences for user ${c.path["user_id"]}"))
        }
        on("PATCH", "users/{user_id}/marketing-preferences") { c ->
            val prefs = st.db["marketingPreferences"].asJsonObject[c.path["user_id"]].asJsonArray.map { it.asJsonObject }
            // Here too the op is not read, unlike JSON Patch: each item sets optedIn on the
            // preference whose consentKey equals the whole path with its outer slashes trimmed, so
            // "/news" matches "news" but "/prefs/news" is looked up as "prefs/news".
            c.body.asJsonArray.forEach { op ->
                val key = op.asJsonObject["path"].asString.trim('/')
                (prefs.firstOrNull { it["consentKey"].asString == key } ?: throw NoSuchElementException("No preference $key"))
                    .add("optedIn", op.asJsonObject["value"])
            }
            empty()
        }
        on("POST", "users/{user_id}/pushtoken") { c -> st.keep("pushTokens", c.body); json(emptyMap<String, Any>(), 201) }

        // ---- notifications ----
        on("GET", "users/{user_id}/notifications") { c ->
            json(st.arr("notifications").sortedByDescending { it.asJsonObject["created_date"].asString }.take(c.q("limit")?.toInt() ?: 20))
        }
        on("PATCH", "users/{user_id}/notifications") { c ->
            val ids = c.q("notification_ids").orEmpty().split(",").map { it.trim() }
            st.arr("notifications").map { it.asJsonObject }.filter { it["id"].asString in ids }.forEach { patch(it, c.body, "read") }
            empty()
        }
        on("GET", "locations/{location_id}/notifications/settings") { _ -> json(st.arr("notificationSettings")) }
        on("PUT", "locations/{location_id}/notifications/settings/{type_id}") { c ->
            val setting = find(st.arr("notificationSettings"), "type_id", c.path.getValue("type_id"))
            c.body.asJsonObject.entrySet().forEach { (k, v) -> if (k != "type_id") setting.add(k, v) }
            json(setting)
        }

        // ---- contact forms, chat, translations ----
        on("GET", "forms") { _ -> json(st.arr("forms")) }
        on("POST", "forms") { c ->
            val form = find(st.arr("forms"), "key", c.body.asJsonObject["key"].asString)
            val given = c.body.asJsonObject["inputs"].asJsonArray.map { it.asJsonObject }
                .filter { it["value"]?.takeIf { v -> !v.isJsonNull }?.asString.orEmpty().isNotBlank() }.map { it["key"].asString }
            val missing = form["inputs"].asJsonArray.map { it.asJsonObject }.filter { it["is_required"].asBoolean && it["key"].asString !in given }
            if (missing.isNotEmpty()) return@on error(400, "missing_input", "Required: " + missing.joinToString { it["key"].asString })
            st.keep("forms", c.body); json(mapOf("id" to st.newId("form")), 201)
        }
        on("POST", "thirdparty/ringcentral/token") { c ->
            st.keep("chatTokens", c.body)
            val enc = Base64.getUrlEncoder().withoutPadding()
            val claims = """{"sub":"${c.userId}","iss":"stand-in","exp":${System.currentTimeMillis() / 1000 + 3600}}"""
            json(mapOf("token" to listOf("""{"alg":"none","typ":"JWT"}""", claims, "stand-in").joinToString(".") { enc.encodeToString(it.toByteArray()) }))
        }
        on("GET", "translations") { c ->
            val texts = st.db["translations"].asJsonObject.let { it[c.q("language_code").orEmpty()] ?: it["en"] }.asJsonObject
            val asset = File("src/main/assets/translation.json")
            json(if (asset.exists()) deepMerge(JsonParser.parseString(asset.readText()).asJsonObject, texts.deepCopy()) else texts)
        }

        // ---- billing ----
        on("GET", "users/{user_id}/billingaccounts") { c ->
            json(st.arr("billingAccounts").filter { it.asJsonObject["user_ref"].asString == c.path["user_id"] })
        }
        on("GET", "billingaccounts/{account_id}/accountbalance") { c ->
            val unpaid = st.byAccount("transactions", account(c.path.getValue("account_id"))["id"].asString)!!.asJsonArray.map { it.asJsonObject["data"].asJsonObject }
                .filter { it["status"]?.takeIf { s -> !s.isJsonNull }?.asString == "not_paid" }
            json(mapOf("account_balance" to mapOf("amount" to unpaid.sumOf { it["amount"].asDouble }, "updated_date" to Store.fmt(st.now))))
        }
        on("GET", "billingaccounts/{account_id}/transactions") { c ->
            var list = st.byAccount("transactions", account(c.path.getValue("account_id"))["id"].asString)!!.asJsonArray.map { it.asJsonObject }
                .sortedByDescending { it["created_date"].asString }
            c.q("transaction")?.split(",")?.let { types -> list = list.filter { it["type"].asString in types } }
            c.q("cursor")?.takeIf { it.isNotEmpty() }?.let { cur -> list = list.dropWhile { it["id"].asString != cur }.drop(1) }
            json(list.take(c.q("limit")?.toInt() ?: 20))
        }
        on("GET", "billingaccounts/{account_id}/transactions/{invoice_id}/pdf") { c ->
            val t = find(st.byAccount("transactions", account(c.path.getValue("account_id"))["id"].asString)!!.asJsonArray, "id", c.path.getValue("invoice_id"))
            if (!t["is_downloadable"].asBoolean) throw NoSuchElementException("No pdf")
            bytes(pdf("Invoice ${t["transaction_number"].asString}: ${t["data"].asJsonObject["amount"]}"), "application/pdf")
        }
        on("GET", "billingaccounts/{account_id}/agreements") { c -> json(st.byAccount("agreements", account(c.path.getValue("account_id"))["id"].asString)) }
        on("GET", "billingaccounts/{account_id}/agreements/{agreement_id}/pdf") { c ->
            val a = find(st.byAccount("agreements", account(c.path.getValue("account_id"))["id"].asString)!!.asJsonArray, "id", c.path.getValue("agreement_id"))
            bytes(pdf("Agreement ${a["name"].asString}"), "application/pdf")
        }
        on("GET", "billingaccounts/{account_id}/customer") { c ->
            val a = account(c.path.getValue("account_id")); val u = st.user(a["user_ref"].asInt)!!
            json(listOf("customer_number" to a["ext_ref"], "name" to u["name"], "email" to u["email"], "phone" to u["phone"],
                "street" to a["billing_details"].asJsonObject["street"], "city" to a["billing_details"].asJsonObject["city"]).map { mapOf("key" to it.first, "value" to it.second) })
        }
        on("GET", "billingaccounts/{account_id}/paymentmethods") { c -> json(st.byAccount("paymentMethods", account(c.path.getValue("account_id"))["id"].asString)) }
        on("GET", "clients/cge/initpayment") { c -> json(mapOf("url" to "${base}payments/${account(c.q("account_id")!!)["id"].asString}")) }
        on("GET", "payments/{account_id}") { c ->
            // The payment page: visiting it pays every open invoice of the account.
            st.byAccount("transactions", account(c.path.getValue("account_id"))["id"].asString)!!.asJsonArray.map { it.asJsonObject["data"].asJsonObject }
                .filter { it["status"]?.takeIf { s -> !s.isJsonNull }?.asString == "not_paid" }.forEach { it.addProperty("status", "paid") }
            html("Payment received")
        }
        on("GET", "clients/cge/billdeliverystatus") { c -> json(st.byAccount("billDelivery", account(c.q("account_id")!!)["id"].asString)) }
        on("POST", "clients/cge/billdeliverystatus") { c ->
            val b = c.body.asJsonObject
            val status = st.byAccount("billDelivery", account(b["account"].asString)["id"].asString)!!.asJsonObject
            val type = b["billDeliveryType"].asString
            status.addProperty("billDeliveryType", type)
            status.add("emailAddress", if (type == "email") b["emailAddress"] else JsonNull.INSTANCE)
            json(mapOf("billDeliveryType" to type, "status" to "accepted", "account" to b["account"].asString,
                "emailAddress" to status["emailAddress"].takeIf { !it.isJsonNull }?.asString, "message" to "Bill delivery changed to $type"))
        }

        // ---- claims and outages ----
        on("GET", "clients/cge/initsupportticket") { c ->
            val form = st.db["supportTicket"].asJsonObject.deepCopy()
            form.add("applicant_info", applicant(c.q("account_id")!!)); json(form)
        }
        on("GET", "clients/cge/initpoweroutage") { c -> json(applicant(c.q("account_id")!!)) }
        on("POST", "clients/cge/submitsupportticket") { c -> st.keep("supportTickets", c.body); empty() }
        on("POST", "clients/cge/submitpoweroutage") { c -> st.keep("outageReports", c.body); empty() }
        on("GET", "clients/cge/supplystatus") { c ->
            account(c.q("account_id")!!)
            val reported = st.received["outageReports"]?.size() ?: 0
            json(mapOf("supply_map_url" to "${base}supplymap", "supply_status" to
                if (reported == 0) mapOf("status" to "ok", "message" to null)
                else mapOf("status" to "outage_reported", "message" to "$reported power outage report(s) received; a crew is on the way.")))
        }
        on("GET", "supplymap") { _ -> html("Supply map") }
        on("GET", "docs/{name}") { c -> bytes(pdf("Document ${c.path["name"]}"), "application/pdf") }

        // ---- locations, devices, budgets ----
        on("GET", "users/{user_id}/locations") { _ ->
            json(st.arr("locations").map { l ->
                val loc = l.asJsonObject.deepCopy()
                val meta = { mapOf("data_from" to Store.fmt(st.seriesStart), "data_to" to Store.fmt(st.now), "resolution" to "hour", "units" to listOf("energy", "cost")) }
                val pv = loc["pv_systems"]?.asJsonArray?.size() ?: 0
                loc.add("fuels", gson.toJsonTree(mapOf("elec" to mapOf("consumption" to meta(), "production" to if (pv > 0) meta() else null,
                    "import" to meta(), "export" to if (pv > 0) meta() else null))))
                listOf("devices", "budgets", "homeprofile").forEach { loc.remove(it) }; loc
            })
        }
        on("GET", "locations/{location_id}/devices") { c -> json(st.location(c.int("location_id"))!!["devices"]) }
        on("GET", "locations/{location_id}/budgets") { c ->
            json(st.location(c.int("location_id"))!!["budgets"].asJsonArray.map { it.asJsonObject }.filter { it["unit"].asString == (c.q("unit") ?: "cost") }.map { budgetItem(it) })
        }
        on("PUT", "locations/{location_id}/budgets") { c ->
            val budgets = st.location(c.int("location_id"))!!["budgets"].asJsonArray
            val res = c.q("resolution")!!; val unit = c.q("unit") ?: "cost"
            val b = budgets.map { it.asJsonObject }.firstOrNull { it["resolution"].asString == res && it["unit"].asString == unit }
                ?: JsonObject().also { budgets.add(it); it.addProperty("resolution", res); it.addProperty("unit", unit) }
            b.add("enabled", c.body.asJsonObject["enabled"]); b.add("limit", c.body.asJsonObject["limit"])
            json(budgetItem(b))
        }

        // ---- series ----
        for (entity in listOf("consumption", "production", "import", "export")) {
            on("GET", "locations/{location_id}/$entity") { c -> json(entityData(c, entity, c.q("unit") ?: "energy")) }
        }
        on("GET", "locations/{location_id}/import/price") { c -> json(entityData(c, "price", "price")) }
        on("GET", "locations/{location_id}/temperature") { c -> json(entityData(c, "temperature", "celsius")) }
        on("GET", "locations/import/price/limits") { c ->
            val from = c.from().truncatedTo(ChronoUnit.DAYS); val to = c.to()
            val daily = st.series("price", "price", "day", from.minusDays(30), to.plusDays(1))
            val limits = (30 until daily.size).map { i ->
                // From the 30 days before: a day's own average is never one of its bounds. The first day has none.
                val window = daily.subList(i - 30, i).filterNotNull().sorted()
                val low = window.getOrNull(window.size / 3) ?: return@map emptyList()
                val high = window[window.size * 2 / 3]
                listOf(mapOf("key" to "low", "min" to 0.0, "max" to low), mapOf("key" to "medium", "min" to low, "max" to high),
                    mapOf("key" to "high", "min" to high, "max" to 1000.0))
            }
            json(mapOf("from" to Store.fmt(from), "to" to Store.fmt(to), "limits" to limits))
        }
        on("GET", "locations/{location_id}/forecast") { c ->
            val unit = c.q("unit") ?: "energy"; val resolution = c.q("resolution") ?: "month"
            json(mapOf("forecast" to st.series("consumption", unit, resolution, c.from(), c.to(), fillForecast = true)))
        }
        on("GET", "pv_systems/{pv_id}/savings") { c ->
            st.arr("locations").flatMap { it.asJsonObject["pv_systems"]?.asJsonArray ?: JsonArray() }.firstOrNull { it.asJsonObject["id"].asString == c.path["pv_id"] }
                ?: throw NoSuchElementException("No PV system")
            val from = c.from(); val to = c.to()
            // Savings: own use of the production at the import price, plus what the export earned.
            val value = st.total("selfuse", "cost", from, to) + st.total("export", "cost", from, to)
            json(mapOf("monetary_value" to value))
        }
        on("GET", "locations/{location_id}/breakdown") { c ->
            val profile = st.location(c.int("location_id"))!!["homeprofile"].asJsonObject
            val from = c.from(); val to = c.to(); val unit = c.q("unit") ?: "energy"
            if (profileValue(profile, "house_type") == null) return@on error(400, "breakdown_error", "House type required for breakdown")
            if (!to.isBefore(st.now) && from.isBefore(st.now)) return@on error(400, "breakdown_error", "Breakdown for current month is not supported")
            val total = st.total("consumption", unit, from, to)
            if (total <= 0.0) return@on error(400, "breakdown_error", "Not enough data")
            val shares = st.db["breakdownShares"].asJsonObject.entrySet().associate { it.key to it.value.asDouble }.toMutableMap()
            if (profileValue(profile, "heating_type_primary")?.asString != "electric") shares["heating"] = shares.getValue("heating") / 3
            val sum = shares.values.sum()
            json(mapOf("result" to mapOf("unit" to unit, "total_value" to total,
                "breakdown" to shares.map { mapOf("category" to it.key, "value" to total * it.value / sum) })))
        }
        on("GET", "locations/{location_id}/similarhomes/consumption") { c ->
            val profile = st.location(c.int("location_id"))!!["homeprofile"].asJsonObject
            if (missingRequired(profile)) return@on json(mapOf("result" to null, "result_status" to mapOf("action" to mapOf("code" to "sh_home_profile_insufficent"))))
            val unit = c.q("unit") ?: "energy"; val resolution = c.q("resolution") ?: "month"
            val area = profileValue(profile, "living_area")?.asDouble ?: 120.0
            val persons = profileValue(profile, "persons")?.asDouble ?: 3.0
            val factor = 0.5 + 0.35 * area / 120 + 0.25 * persons / 3
            json(mapOf("result_status" to null, "result" to mapOf("from" to Store.fmt(c.from()), "resolution" to resolution,
                "consumption" to st.series("consumption", unit, resolution, c.from(), c.to()).map { it?.times(factor) })))
        }

        // ---- home profile ----
        on("GET", "locations/{location_id}/homeprofile") { c -> json(st.location(c.int("location_id"))!!["homeprofile"]) }
        on("PATCH", "locations/{location_id}/homeprofile") { c ->
            val profile = st.location(c.int("location_id"))!!["homeprofile"].asJsonObject
            c.body.asJsonArray.forEach { item ->
                val op = item.asJsonObject
                val (group, key) = op["path"].asString.split("/").filter { it.isNotEmpty() }.let { it[0] to it[1] }
                find(profile[group]?.asJsonArray ?: throw NoSuchElementException("No group $group"), "key", key).add("value", op["value"] ?: JsonNull.INSTANCE)
            }
            json(profile)
        }
        on("GET", "locations/{location_id}/homeprofile/image") { c ->
            val type = profileValue(st.location(c.int("location_id"))!!["homeprofile"].asJsonObject, "house_type")?.asString ?: "unknown"
            json(mapOf("original" to "${base}images/house_$type.png", "house" to "${base}images/house_$type.png"))
        }
        on("GET", "images/{name}") { _ ->
            bytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="), "image/png")
        }
    }

    private fun applicant(accountId: String): JsonObject {
        val a = account(accountId); val u = st.user(a["user_ref"].asInt)!!
        val info = st.db["supportTicket"].asJsonObject["applicant_info"].asJsonObject.deepCopy()
        listOf("forname", "surname", "email", "phone").forEach { info.add(it, u[it]) }
        info.add("client_number", a["ext_ref"]); info.add("street", a["billing_details"].asJsonObject["street"])
        return info
    }
}
