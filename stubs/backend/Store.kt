// The in-memory store of the backend stand-in (Backend.kt), seeded from seed.json.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.sin

/** The in-memory state of the backend stand-in: the seed's objects, changed by the requests, plus sessions and a computed hourly series. */
class Store(seedText: String) {
    val db: JsonObject = JsonParser.parseString(seedText).asJsonObject
    private val s = db["series"].asJsonObject
    private fun p(name: String) = s[name].asDouble

    class Ticket(val id: String, val userId: Int, var polls: Int = 0, var status: String = "pending")
    class Token(val userId: Int, val expires: Long)
    val tickets = HashMap<String, Ticket>()
    val accessTokens = HashMap<String, Token>()
    val refreshTokens = HashMap<String, Token>()
    val received = HashMap<String, JsonArray>() // posted forms, tickets, outage reports, push tokens, logouts

    fun arr(name: String): JsonArray = db[name].asJsonArray
    fun byAccount(name: String, account: String): JsonElement? = db[name].asJsonObject[account]
    fun user(id: Int) = arr("users").map { it.asJsonObject }.firstOrNull { it["id"].asInt == id }
    fun location(id: Int) = arr("locations").map { it.asJsonObject }.firstOrNull { it["id"].asInt == id }
    fun keep(kind: String, item: JsonElement) = received.getOrPut(kind) { JsonArray() }.add(item)
    fun newId(prefix: String) = prefix + "-" + (++counter)
    private var counter = 1000

    fun issueTokens(userId: Int): Map<String, Any> {
        val now = System.currentTimeMillis()
        val access = newId("at"); val refresh = newId("rt")
        accessTokens[access] = Token(userId, now + db["accessTokenSeconds"].asLong * 1000)
        refreshTokens[refresh] = Token(userId, now + db["refreshTokenSeconds"].asLong * 1000)
        return mapOf("access" to access, "refresh" to refresh)
    }

    /** Makes every issued access token expire now, so the next call gets 401 and the app refreshes. */
    fun expireAccessTokens() = accessTokens.replaceAll { _, t -> Token(t.userId, 0) }

    // ---- the hourly series: a deterministic formula from the seed's parameters ----
    val now: LocalDateTime get() = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS)
    val seriesStart: LocalDateTime get() = now.toLocalDate().withDayOfMonth(1).minusMonths(s["months"].asLong).atStartOfDay()

    private fun rnd(x: Long): Double = ((x * -7046029254386353131L) ushr 11).toDouble() / (1L shl 53)
    private fun season(t: LocalDateTime) = cos(2 * PI * (t.dayOfYear - 15) / 365.25) // 1 mid-January, -1 mid-July

    fun temperature(t: LocalDateTime) = p("tempMean") + p("tempSeasonal") * -season(t) +
            p("tempDaily") * -cos(2 * PI * (t.hour - 3) / 24) + 4 * (rnd(t.toLocalDate().toEpochDay()) - 0.5)

    fun consumption(t: LocalDateTime): Double {
        val h = t.hour.toDouble()
        val shape = 0.55 + 0.6 * exp(-(h - 7.5) * (h - 7.5) / 4) + 1.0 * exp(-(h - 19) * (h - 19) / 6)
        val weekend = if (t.dayOfWeek == DayOfWeek.SATURDAY || t.dayOfWeek == DayOfWeek.SUNDAY) 1.1 else 1.0
        val heating = 1 + p("heatingPerDegree") * max(0.0, 15 - temperature(t))
        return p("dailyKwh") * 1000 / 24 / 1.1 * shape * weekend * heating * (0.85 + 0.3 * rnd(t.toEpochSecond(java.time.ZoneOffset.UTC)))
    }

    fun production(t: LocalDateTime): Double {
        val kwp = arr("locations")[0].asJsonObject["pv_systems"]?.asJsonArray?.sumOf { it.asJsonObject["installation_size_kwp"].asDouble } ?: 0.0
        val dayLength = 12 - 5 * season(t)
        val x = (t.hour + 0.5 - (12.5 - dayLength / 2)) / dayLength
        val clear = 0.3 + 0.7 * rnd(t.toLocalDate().toEpochDay() + 77)
        return if (x <= 0 || x >= 1) 0.0 else kwp * 1000 * 0.75 * sin(PI * x) * clear * (0.75 - 0.25 * season(t))
    }

    fun price(t: LocalDateTime): Double {
        val h = t.hour.toDouble()
        val peak = exp(-(h - 8) * (h - 8) / 3) + exp(-(h - 18) * (h - 18) / 4)
        return (p("priceBase") * (1 + 0.35 * season(t)) + p("pricePeak") * peak) * (0.7 + 0.6 * rnd(t.toLocalDate().toEpochDay() + 7))
    }

    /** One hour's value of an entity in a unit, or null where the series has no data (before its start, after now). */
    fun hourValue(entity: String, unit: String, t: LocalDateTime): Double? {
        val known = if (entity == "price" || entity == "temperature") now.toLocalDate().plusDays(2).atStartOfDay() else now
        if (t.isBefore(seriesStart) || !t.isBefore(known)) return null
        if (entity == "price") return price(t)
        if (entity == "temperature") return temperature(t)
        val c = consumption(t); val pv = production(t)
        val wh = when (entity) {
            "production" -> pv
            "import" -> max(0.0, c - pv)
            "export" -> max(0.0, pv - c)
            "selfuse" -> minOf(c, pv)
            else -> c
        }
        return when (unit) {
            "cost" -> wh / 1000 * if (entity == "export") price(t) * p("exportFactor") else if (entity == "production") price(t) else price(t) + p("gridFee")
            "co2" -> wh / 1000 * p("co2GramPerKwh")
            else -> wh
        }
    }

    fun next(t: LocalDateTime, resolution: String): LocalDateTime {
        val r = resolution.lowercase()
        return when {
            "tenth" in r -> t.plusMinutes(6)
            "fourth" in r || "quarter" in r -> t.plusMinutes(15)
            "half" in r -> t.plusMinutes(30)
            "hour" in r -> t.plusHours(1)
            "week" in r -> t.plusWeeks(1)
            "month" in r -> t.plusMonths(1)
            "year" in r -> t.plusYears(1)
            else -> t.plusDays(1)
        }
    }

    /** Buckets of the resolution from `from` until `to`, each the sum (average for price and temperature) of the hours it covers; null where none is known. */
    fun series(entity: String, unit: String, resolution: String, from: LocalDateTime, to: LocalDateTime, fillForecast: Boolean = false): List<Double?> {
        val average = entity == "price" || entity == "temperature"
        val perHour = if (fillForecast) forecastPerHour(entity, unit) else 0.0
        val out = ArrayList<Double?>()
        var b = from
        while (b.isBefore(to) && out.size < 20000) {
            val e = minOf(next(b, resolution), to)
            var sum = 0.0; var weight = 0.0; var t = b.truncatedTo(ChronoUnit.HOURS)
            while (t.isBefore(e)) {
                val share = ChronoUnit.MINUTES.between(maxOf(b, t), minOf(e, t.plusHours(1))) / 60.0
                val v = hourValue(entity, unit, t) ?: if (fillForecast && !t.isBefore(now)) perHour else null
                if (v != null && share > 0) { sum += v * share; weight += share }
                t = t.plusHours(1)
            }
            out.add(if (weight == 0.0) null else if (average) sum / weight else sum)
            b = e
        }
        return out
    }

    /** Mean hourly value over the last 28 days, used to project the rest of a period. */
    fun forecastPerHour(entity: String, unit: String): Double =
        (series(entity, unit, "day", now.minusDays(28).truncatedTo(ChronoUnit.DAYS), now.truncatedTo(ChronoUnit.DAYS)).filterNotNull().average() / 24).let { if (it.isNaN()) 0.0 else it }

    fun total(entity: String, unit: String, from: LocalDateTime, to: LocalDateTime) =
        series(entity, unit, "year", from, to).filterNotNull().sum() // one bucket per year is enough for a sum

    fun periodStart(resolution: String): LocalDateTime = now.truncatedTo(ChronoUnit.DAYS).let {
        if ("week" in resolution) it.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)) else it.withDayOfMonth(1)
    }

    companion object {
        val FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        fun date(s: String?): LocalDateTime? = s?.takeIf { it.length >= 10 }?.let {
            if (it.length == 10) LocalDateTime.parse(it + "T00:00:00", FORMAT) else LocalDateTime.parse(it.substring(0, 19), FORMAT)
        }
        fun fmt(t: LocalDateTime): String = t.format(FORMAT)
        /** With the zone offset, for fields the app reads as java.util.Date through Gson (ISO 8601 needs the offset). */
        fun zoned(t: LocalDateTime): String = t.atZone(java.time.ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"))

        /** Reads the seed, stubs/backend/seed.json under the working folder (the project's). */
        fun load() = Store(File("stubs/backend/seed.json").readText())
    }
}
