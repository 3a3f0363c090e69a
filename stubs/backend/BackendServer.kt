// Stand-in for the app's HTTP backend, which is not in the repo. A small server on 127.0.0.1 (the
// JDK's com.sun.net.httpserver) that serves the paths of app.network.ApiService and
// app.network.PaymentApi, computing every answer from the request and from one data file,
// stubs/backend/backend-data.json (allies, categories, banners, promotions, banks, the BCV rate,
// received P2P transfers). Payments are checked and recorded, chat conversations are kept.
package backend

import app.network.BackendConfig
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.Normalizer
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Base64
import kotlin.math.abs
import kotlin.math.round

/**
 * Start it with [start] (port 0 picks a free port); it then points [BackendConfig.PROPERTY] at
 * itself until [stop]. The data file is the system property [DATA_PROPERTY] or [DEFAULT_DATA]
 * (relative to the working directory, the project root under Maven).
 */
class BackendServer private constructor(private val data: JsonObject, private val http: HttpServer) {

    /**
     * Serialises every JSON reply, whatever value json() receives.
     */
    private val gson = Gson()
    /**
     * Guards payments, balances, validatedReferences and conversations, which request handling and
     * the public readers payments() and conversation() both touch.
     */
    private val lock = Any()
    /**
     * Its size gives the next payment reference in record(), so entries are only appended, never
     * removed.
     */
    private val payments = ArrayList<JsonObject>()
    /**
     * Ally id to running balance; an ally has no entry until its first validated P2P transfer,
     * which starts it from the data file's "saldo".
     */
    private val balances = HashMap<Int, Double>()
    /**
     * A reference enters here once; a second validation finds add() returning false and is refused
     * with status "02".
     */
    private val validatedReferences = HashSet<String>()
    /**
     * Conversation id to its message history; the map's size also numbers new ids in chat().
     */
    private val conversations = HashMap<String, JsonArray>()
    /**
     * The BackendConfig.PROPERTY value seen at start(), put back by stop().
     */
    private var previousUrl: String? = null

    /**
     * The bound port, so after start(0) this is the free port the system picked.
     */
    val port: Int get() = http.address.port
    /**
     * Ends in a slash; image() relies on that and strips the leading slash of data paths.
     */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** The payments recorded so far (card, C2P, validated P2P), oldest first. */
    fun payments(): List<JsonObject> = synchronized(lock) { payments.map { it.deepCopy() } }

    /** The messages of a chat conversation, oldest first; empty for an unknown id. */
    fun conversation(id: String): JsonArray = synchronized(lock) { conversations[id]?.deepCopy() ?: JsonArray() }

    /**
     * Stops at once (no grace delay), and restores the property only if it still names this
     * server, so a URL set later by another server is left alone.
     */
    fun stop() {
        http.stop(0)
        if (System.getProperty(BackendConfig.PROPERTY) == baseUrl) {
            val previous = previousUrl
            if (previous == null) System.clearProperty(BackendConfig.PROPERTY) else System.setProperty(BackendConfig.PROPERTY, previous)
        }
    }

    companion object {
        /**
         * System property naming the data file; when absent DEFAULT_DATA is read.
         */
        const val DATA_PROPERTY = "rumbero.backend.data"
        const val DEFAULT_DATA = "stubs/backend/backend-data.json"

        /**
         * Decoded once and sent as the body of every /img/….png request.
         */
        private val PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPIkp4FAAISASCXee33AAAAAElFTkSuQmCC")

        @JvmStatic
        fun start(port: Int): BackendServer {
            // Read once per start(); a missing or malformed file makes start() throw before any
            // socket is bound.
            val file = File(System.getProperty(DATA_PROPERTY) ?: DEFAULT_DATA)
            val data = JsonParser.parseString(file.readText(Charsets.UTF_8)).asJsonObject
            // Bound to loopback only; backlog 0 leaves the queue length to the system default.
            val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            val server = BackendServer(data, http)
            // One context catches every path; handle() does the routing.
            http.createContext("/") { exchange -> server.handle(exchange) }
            http.start()
            // The previous value is saved before the overwrite, and the URL is published only
            // after http.start(), so a reader of the property finds a server already listening.
            server.previousUrl = System.getProperty(BackendConfig.PROPERTY)
            System.setProperty(BackendConfig.PROPERTY, server.baseUrl)
            return server
        }
    }

    /**
     * One answer: status code, Content-Type and the exact bytes to send.
     */
    private class Reply(val code: Int, val type: String, val body: ByteArray)

    /**
     * Any value is serialised, so /api/tasa-bcv answers with a bare JSON number rather than an
     * object.
     */
    private fun json(code: Int, value: Any): Reply =
        Reply(code, "application/json; charset=utf-8", gson.toJson(value).toByteArray(Charsets.UTF_8))

    /** Error answers carry their reason as plain text: the app shows the 422 text as it comes. */
    private fun text(code: Int, message: String): Reply = Reply(code, "text/plain; charset=utf-8", message.toByteArray(Charsets.UTF_8))

    /**
     * Routes on method and exact path. A thrown IllegalArgumentException, including
     * NumberFormatException from a bad number in a request, becomes 400 with its message; any
     * other exception becomes 500.
     */
    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val path = exchange.requestURI.path
            val method = exchange.requestMethod
            // The body is read in full even for GET, so the exchange is drained before the reply.
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            when {
                method == "GET" && path == "/api/home" -> json(200, home())
                method == "GET" && path == "/api/tienda" -> json(200, store())
                method == "GET" && path == "/api/tasa-bcv" -> json(200, data.get("tasaBcv").asDouble)
                method == "GET" && path == "/api/c2p/bancos" -> json(200, banks())
                method == "POST" && path == "/api/c2p/pago" -> c2pPayment(parse(body))
                method == "POST" && path == "/api/pagos/tarjeta" -> cardPayment(parse(body))
                method == "POST" && path == "/api/pagos/p2p/validar" -> p2pValidation(parse(body))
                // The conversation id comes from the query string, not the body; it is null when
                // absent.
                method == "POST" && path == "/api/chat" -> chat(parse(body), query(exchange.requestURI.rawQuery)["conversacion"])
                // Every .png under /img/ gets the same bytes, whatever file the data names.
                method == "GET" && path.startsWith("/img/") && path.endsWith(".png") -> Reply(200, "image/png", PNG)
                else -> text(404, "No existe $method $path")
            }
        } catch (e: IllegalArgumentException) {
            text(400, e.message ?: "Solicitud incorrecta")
        } catch (e: Exception) {
            text(500, "Error interno: ${e.message}")
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        /**
         * -1 tells HttpServer there is no body; otherwise the exact length is sent, so the reply
         * is not chunked.
         */
        exchange.sendResponseHeaders(reply.code, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        /**
         * Closing the response stream through use() completes the exchange.
         */
        exchange.responseBody.use { it.write(reply.body) }
    }

    /**
     * Malformed JSON, or JSON that is not an object such as an array or a number, becomes
     * IllegalArgumentException and so a 400.
     */
    private fun parse(body: String): JsonObject = try {
        JsonParser.parseString(body).asJsonObject
    } catch (e: Exception) {
        throw IllegalArgumentException("El cuerpo no es un objeto JSON")
    }

    /**
     * Pairs without '=' are dropped; a key seen twice keeps its last value; "a=b=c" gives key "a"
     * with value "b=c", since both splits use the first '='.
     */
    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    /**
     * A missing field and a JSON null both give null; a number is returned as its text.
     */
    private fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
    /**
     * Goes through the text form, so 12.5 and "12.5" both read as 12.5, and a non-numeric string
     * gives null instead of throwing.
     */
    private fun JsonObject.num(name: String): Double? = get(name)?.takeUnless { it.isJsonNull }?.asString?.toDoubleOrNull()
    /**
     * Blank counts as missing; the exception becomes a 400 in handle().
     */
    private fun JsonObject.required(name: String): String =
        str(name)?.takeIf { it.isNotBlank() } ?: throw IllegalArgumentException("Falta el campo $name")
    private fun list(name: String): List<JsonObject> = data.getAsJsonArray(name).map { it.asJsonObject }
    /**
     * "/img/a.png" becomes baseUrl + "img/a.png"; a null or blank path gives "" rather than a URL.
     */
    private fun image(path: String?): String = if (path.isNullOrBlank()) "" else baseUrl + path.removePrefix("/")
    /**
     * Rounds to cents; kotlin.math.round sends halves to the even neighbour, so round2(0.125) is
     * 0.12.
     */
    private fun round2(value: Double): Double = round(value * 100) / 100

    // ---- catalogue ----

    private fun activeAllies(): List<JsonObject> = list("aliados").filter { it.str("estado") == "activo" }

    /**
     * The name of the first category whose subcategories include this name exactly, or "" when
     * none does.
     */
    private fun categoryOf(subcategory: String): String =
        list("categorias").firstOrNull { c -> c.getAsJsonArray("subcategorias").any { it.asJsonObject.str("name") == subcategory } }
            ?.str("name") ?: ""

    /** An ally as app.model.Ally; missing contact data becomes the texts the detail screen checks. */
    private fun ally(a: JsonObject): JsonObject = JsonObject().apply {
        // The id must be present and numeric; asInt fails otherwise and the request ends in an
        // error reply.
        addProperty("id", a.get("id").asInt)
        addProperty("name", a.str("name"))
        addProperty("rif", a.str("rif"))
        addProperty("category", categoryOf(a.str("subcategoria") ?: ""))
        addProperty("subcategory", a.str("subcategoria"))
        // An ally without a rating shows 0.0.
        addProperty("rating", a.num("rating") ?: 0.0)
        addProperty("address", a.str("address") ?: "Dirección no disponible")
        addProperty("phone", a.str("phone") ?: "Teléfono no disponible")
        addProperty("website", a.str("website") ?: "Sitio web no disponible")
        addProperty("description", a.str("description") ?: "")
        addProperty("discount", a.str("discount") ?: "0%")
        addProperty("logoUrl", image(a.str("logo")))
        // A missing "productos" array gives an empty list, not null.
        add("productImages", JsonArray().also { arr -> a.getAsJsonArray("productos")?.forEach { arr.add(image(it.asString)) } })
    }

    /** Categories with their subcategories, each holding its active allies (null when it has none). */
    private fun store(): JsonObject {
        // Only allies whose "estado" is exactly "activo" are listed in the store.
        val allies = activeAllies()
        val categories = JsonArray()
        for (c in list("categorias")) {
            val subcategories = JsonArray()
            for (s in c.getAsJsonArray("subcategorias").map { it.asJsonObject }) {
                // Allies join a subcategory by exact name match of "subcategoria".
                val members = allies.filter { it.str("subcategoria") == s.str("name") }
                subcategories.add(JsonObject().apply {
                    addProperty("id", s.get("id").asInt)
                    addProperty("name", s.str("name"))
                    // An empty subcategory carries a null "allies" rather than an empty array, so
                    // it stays in the list.
                    add("allies", if (members.isEmpty()) null else JsonArray().also { arr -> members.forEach { arr.add(ally(it)) } })
                })
            }
            categories.add(JsonObject().apply {
                addProperty("id", c.get("id").asInt)
                addProperty("name", c.str("name"))
                add("subcategories", subcategories)
            })
        }
        return JsonObject().apply {
            add("categories", categories)
            // Counts the categories and the active allies across the whole store.
            addProperty("message", "${categories.size()} categorías, ${allies.size} aliados")
        }
    }

    /** Banners, the featured active allies by rating, and the promotions not yet expired. */
    private fun home(): JsonObject {
        // Today in the JVM's default time zone decides which promotions are still valid.
        val today = LocalDate.now()
        val shown = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        return JsonObject().apply {
            add("banners", JsonArray().also { arr ->
                list("banners").forEach { b ->
                    arr.add(JsonObject().apply {
                        addProperty("id", b.get("id").asInt)
                        addProperty("title", b.str("title"))
                        addProperty("imageUrl", image(b.str("image")))
                    })
                }
            })
            add("commercialAllies", JsonArray().also { arr ->
                activeAllies().filter { it.get("destacado")?.asBoolean == true }.sortedByDescending { it.num("rating") ?: 0.0 }.forEach { a ->
                    arr.add(JsonObject().apply {
                        addProperty("id", a.get("id").asInt)
                        addProperty("name", a.str("name"))
                        addProperty("logoUrl", image(a.str("logo")))
                    })
                }
            })
            add("promotions", JsonArray().also { arr ->
                list("promociones").filter { !LocalDate.parse(it.str("vence")).isBefore(today) }.forEach { p ->
                    arr.add(JsonObject().apply {
                        addProperty("id", p.get("id").asInt)
                        addProperty("title", p.str("title"))
                        // The ISO date is shown as day/month/year after the fixed prefix.
                        addProperty("date", "Válida hasta " + LocalDate.parse(p.str("vence")).format(shown))
                        addProperty("price", p.str("price"))
                        addProperty("discount", p.str("discount"))
                        addProperty("imageUrl", image(p.str("image")))
                    })
                }
            })
        }
    }

    // ---- payments ----

    private fun banks(): JsonObject {
        val banks = list("bancos")
        return JsonObject().apply {
            // "00" is the approval status used in every successful payment reply.
            addProperty("status", "00")
            addProperty("message", "${banks.size} bancos disponibles para C2P")
            add("banks", JsonArray().also { arr ->
                banks.forEach { b -> arr.add(JsonObject().apply { addProperty("code", b.str("code")); addProperty("name", b.str("name")) }) }
            })
        }
    }

    /** Records the payment and returns its new reference (consecutive from "referenciaInicial"). */
    private fun record(type: String, amount: Double, fields: JsonObject): String = synchronized(lock) {
        // With referenciaInicial 1000 and two payments already recorded, the new reference is
        // "1003". Computing and appending under the lock keeps two concurrent payments from
        // sharing a reference.
        val reference = (data.get("referenciaInicial").asLong + payments.size + 1).toString()
        // The caller's object is completed in place and stored as is.
        fields.addProperty("tipo", type)
        fields.addProperty("referencia", reference)
        fields.addProperty("monto", amount)
        // The server's local date, in ISO form.
        fields.addProperty("fecha", LocalDate.now().toString())
        payments.add(fields)
        reference
    }

    /**
     * Shared approval body of C2P and card payments; the P2P validation builds its own.
     */
    private fun approved(message: String, reference: String, amount: Double): Reply = json(200, JsonObject().apply {
        addProperty("status", "00")
        addProperty("message", message)
        addProperty("reference", reference)
        addProperty("amount", amount)
    })

    /** C2P: the merchant terminal, the payer's bank, phone (58 + 10 digits), id and bank token are checked. */
    private fun c2pPayment(req: JsonObject): Reply {
        // A missing amount is a 400, checked before the terminal; a wrong terminal is a 403,
        // checked before the other fields are validated.
        val amount = req.num("amount") ?: throw IllegalArgumentException("Falta el campo amount")
        if (req.str("terminal") != data.get("terminalC2P").asString) return text(403, "Terminal no autorizado: ${req.str("terminal")}")
        if (amount <= 0) return text(422, "El monto debe ser mayor a 0")
        // The bank code is zero-padded to four digits: 102 gives "0102". A missing code gives
        // "-001", which matches no bank and is answered 422.
        val code = "%04d".format(req.num("debtorBankCode")?.toInt() ?: -1)
        val bank = list("bancos").firstOrNull { it.str("code") == code } ?: return text(422, "Banco $code no acepta pagos C2P")
        val phone = req.required("debtorCellPhone")
        // "58" plus exactly ten digits, twelve characters in all.
        if (!phone.matches(Regex("58\\d{10}"))) return text(422, "Teléfono inválido: $phone (use 58XXXXXXXXXX)")
        val document = req.required("debtorID")
        // One uppercase letter of V, E, J, G or P, then five to nine digits.
        if (!document.matches(Regex("[VEJGP]\\d{5,9}"))) return text(422, "Cédula o RIF inválido: $document")
        val length = bank.get("tokenLength").asInt
        // Each bank's token length comes from the data file, so a valid token for one bank may
        // fail for another.
        if (!req.required("token").matches(Regex("\\d{$length}"))) return text(422, "El token de ${bank.str("name")} debe tener $length dígitos")
        // The amount is rounded once, and that same value is recorded and returned.
        val reference = record("C2P", round2(amount), JsonObject().apply {
            addProperty("banco", code)
            addProperty("telefono", phone)
            addProperty("documento", document)
            // -1 marks a payment sent without user_id.
            addProperty("usuario", req.num("user_id")?.toInt() ?: -1)
            addProperty("descripcion", req.str("descripcion"))
        })
        return approved("Pago C2P aprobado por ${bank.str("name")}", reference, round2(amount))
    }

    /**
     * Assumes the string holds only digits; cardPayment checks that first, and the short-circuit
     * || keeps letters from reaching this. From the right, every second digit is doubled and 9 is
     * taken from results above 9; "79927398713" sums to 70 and passes.
     */
    private fun luhn(number: String): Boolean {
        var sum = 0
        number.reversed().forEachIndexed { i, ch ->
            var d = ch - '0'
            if (i % 2 == 1) { d *= 2; if (d > 9) d -= 9 }
            sum += d
        }
        return sum % 10 == 0
    }

    /**
     * Card: the number (digits, Luhn), the expiry (MMYY, or MMYYYY) and the amount are checked. A
     * declined card is answered 200 with an ISO 8583 status (14 card number, 54 expired, 13 amount)
     * and its reason in message, as a card gateway does.
     */
    private fun cardPayment(req: JsonObject): Reply {
        val amount = req.num("Amount") ?: throw IllegalArgumentException("Falta el campo Amount")
        val number = req.required("CardNumber")
        // Read as a number, so leading zeros are lost: "0530" arrives as 530.
        val expiration = req.num("dtExpiration")?.toInt() ?: throw IllegalArgumentException("Falta el campo dtExpiration")
        // The holder name must be present and non-blank but is not stored.
        req.required("CardHolderName")
        fun declined(status: String, message: String) = json(200, JsonObject().apply {
            addProperty("status", status); addProperty("message", message); addProperty("amount", amount)
        })
        // Checks run in a fixed order (number, then month, then expiry, then amount), so only the
        // first failure is reported.
        if (!number.matches(Regex("\\d{13,19}")) || !luhn(number)) return declined("14", "Pago rechazado: número de tarjeta inválido")
        // Above 9999 the value is MMYYYY: 122030 gives month 12, year 2030. Otherwise it is MMYY:
        // 530 gives month 5, year 2030.
        val month = if (expiration > 9999) expiration / 10000 else expiration / 100
        val year = if (expiration > 9999) expiration % 10000 else 2000 + expiration % 100
        if (month !in 1..12) return declined("54", "Pago rechazado: fecha de vencimiento inválida")
        // A card is valid through its expiry month; only months before the current one are
        // declined.
        if (YearMonth.of(year, month).isBefore(YearMonth.now())) return declined("54", "Pago rechazado: tarjeta vencida")
        if (amount <= 0) return declined("13", "Pago rechazado: el monto debe ser mayor a 0")
        val reference = record("TARJETA", round2(amount), JsonObject().apply {
            addProperty("transaccion", req.str("TransactionIdentifier"))
            addProperty("operacion", req.str("OperationRef"))
            // Only the last four digits are kept in the record.
            addProperty("tarjeta", "**** " + number.takeLast(4))
            addProperty("vencimiento", expiration)
            addProperty("tipoTarjeta", req.str("cardType"))
            addProperty("usuario", req.num("user_id")?.toInt() ?: -1)
            addProperty("descripcion", req.str("descripcion"))
        })
        return approved("Pago con tarjeta aprobado. Referencia $reference", reference, round2(amount))
    }

    /**
     * P2P: the reference must be a transfer received for that ally (data "movimientosP2P"), its
     * amount must match within 0.01 Bs. and it may be validated once. The ally is credited the
     * amount less the commission.
     */
    private fun p2pValidation(req: JsonObject): Reply {
        // Surrounding spaces are trimmed, so " 123 " and "123" name the same transfer.
        val reference = req.required("Reference").trim()
        val amount = req.num("Amount") ?: throw IllegalArgumentException("Falta el campo Amount")
        val allyId = req.num("AllyId")?.toInt() ?: throw IllegalArgumentException("Falta el campo AllyId")
        fun refused(status: String, message: String) = json(200, JsonObject().apply {
            addProperty("status", status); addProperty("message", message); addProperty("reference", reference)
        })
        val movement = list("movimientosP2P").firstOrNull { it.str("reference") == reference }
            ?: return refused("01", "Referencia $reference no encontrada")
        if (movement.get("allyId").asInt != allyId) return refused("05", "La referencia $reference no corresponde a este aliado")
        val received = movement.get("amount").asDouble
        // A difference of up to 0.01 Bs. is accepted; the gross amount from the data file, not the
        // sent one, is used from here on.
        if (abs(received - amount) > 0.01) return refused("03", "El monto no coincide con la transferencia (Bs. ${"%.2f".format(received)})")
        // The duplicate check, balance update and record happen together under the lock, so two
        // simultaneous validations of one reference cannot both pass. A refusal for a wrong ally
        // or amount comes before this point and does not use up the reference.
        synchronized(lock) {
            if (!validatedReferences.add(reference)) return refused("02", "La referencia $reference ya fue validada")
            // With 100.0 received and comisionP2P 0.02, the commission is 2.0 and net is 98.0.
            val commission = round2(received * data.get("comisionP2P").asDouble)
            val net = round2(received - commission)
            // The data file's "saldo" is only the starting point; after the first credit the
            // balance lives in balances.
            val start = list("aliados").firstOrNull { it.get("id").asInt == allyId }?.num("saldo") ?: 0.0
            val balance = round2(balances.getOrDefault(allyId, start) + net)
            balances[allyId] = balance
            // The gross amount is recorded, with the commission stored beside it; record() takes
            // the same lock again, which the JVM's reentrant monitors allow.
            record("P2P", received, JsonObject().apply {
                addProperty("referenciaBanco", reference)
                addProperty("aliado", allyId)
                addProperty("usuario", req.num("UserId")?.toInt() ?: -1)
                addProperty("comision", commission)
            })
            return json(200, JsonObject().apply {
                addProperty("status", "00")
                addProperty("message", "Pago validado")
                addProperty("reference", reference)
                addProperty("amountLiquidar", net)
                addProperty("comission", commission)
                addProperty("balance", balance)
            })
        }
    }

    // ---- chat ----

    private val stopWords = setOf(
        "que", "para", "con", "los", "las", "una", "uno", "unos", "unas", "del", "por", "mas", "hay", "quiero", "busco",
        "necesito", "donde", "algo", "como", "esta", "este", "esto", "hoy", "plan", "buscas", "dame", "recomienda",
        "recomiendame", "tienes", "conoces", "cual", "cuales", "mejor", "mejores", "favor", "hola", "epa", "quisiera"
    )

    /**
     * Lower-cases, strips accents by dropping combining marks after NFD, and turns each run of
     * other characters into one space: "¡Café-Bar!" gives "cafe bar".
     */
    private fun normalize(text: String): String =
        Normalizer.normalize(text.lowercase(), Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "").replace(Regex("[^a-z0-9]+"), " ").trim()

    /**
     * Keeps words of three or more characters that are not stop words; an empty message gives no
     * words.
     */
    private fun words(text: String): List<String> = normalize(text).split(' ').filter { it.length >= 3 && it !in stopWords }

    /** "farmacia" matches "farmacias", "bar" matches "bares". */
    private fun same(a: String, b: String): Boolean = a == b || (minOf(a.length, b.length) >= 3 && (a.startsWith(b) || b.startsWith(a)))

    /**
     * True when any word of the name matches any message word through same().
     */
    private fun mentions(message: List<String>, name: String): Boolean = words(name).any { w -> message.any { same(it, w) } }

    /** The answer and the allies it names, from the subcategories, categories, ally names and descriptions the message mentions. */
    private fun answer(message: String, category: String?): Pair<String, List<JsonObject>> {
        // Stop words and short words are gone, so "hola" alone gives no tokens and falls into the
        // help reply.
        val tokens = words(message)
        val categories = list("categorias")
        // The help reply lists every category with its subcategories and names no allies.
        if (tokens.any { same(it, "ayuda") } || tokens.isEmpty()) {
            val lines = categories.joinToString("\n") { c ->
                "• ${c.str("name")}: " + c.getAsJsonArray("subcategorias").joinToString(", ") { it.asJsonObject.str("name") ?: "" }
            }
            return "Te ayudo a encontrar aliados con descuento. Escríbeme una categoría, un tipo de lugar o el nombre de un aliado:\n$lines" to emptyList()
        }
        // Keeps topics in the order first matched, without repeats, for the reply's opening line.
        val topics = LinkedHashSet<String>()
        val found = activeAllies().filter { a ->
            val sub = a.str("subcategoria") ?: ""
            val cat = categoryOf(sub)
            // The optional category filter compares normalised names, so a category that matches
            // none excludes every ally and leads to the not-found reply.
            if (category != null && normalize(cat) != normalize(category)) return@filter false
            // A subcategory match is tried first, then the category, then the ally's name or
            // description; a name or description match is reported under the ally's subcategory.
            when {
                mentions(tokens, sub) -> { topics.add(sub); true }
                mentions(tokens, cat) -> { topics.add(cat); true }
                mentions(tokens, a.str("name") ?: "") || mentions(tokens, a.str("description") ?: "") -> { topics.add(sub); true }
                else -> false
            }
        }.sortedByDescending { it.num("rating") ?: 0.0 }
        if (found.isEmpty()) {
            val names = categories.joinToString(", ") { it.str("name") ?: "" }
            return "No encontré aliados para \"$message\". Puedo recomendarte: $names." to emptyList()
        }
        // At most five allies are described, best rated first; the rest are only counted.
        val shown = found.take(5)
        val text = StringBuilder("¡Epa! Para ${topics.joinToString(", ")} te recomiendo:")
        for (a in shown) {
            val info = ally(a)
            text.append("\n• ${info.str("name")} (${info.str("subcategory")}): ${info.str("discount")} de descuento. ")
                .append("${info.str("address")}. Tel: ${info.str("phone")}")
        }
        if (found.size > shown.size) text.append("\nY ${found.size - shown.size} aliados más en la tienda.")
        return text.toString() to shown
    }

    private fun chat(req: JsonObject, conversationId: String?): Reply {
        val message = req.required("mensaje").trim()
        // Only "gemini" or "deepseek" are kept, in any case, with "gemini" otherwise; the value
        // only labels the AI message and does not change the answer.
        val provider = req.str("ia_preferida")?.lowercase()?.takeIf { it == "gemini" || it == "deepseek" } ?: "gemini"
        val (text, allies) = answer(message, req.str("categoria"))
        synchronized(lock) {
            // An id the server does not know is not adopted; a new one is made instead, so the
            // third conversation becomes "RX-000003".
            val id = conversationId?.takeIf { it in conversations } ?: "RX-%06d".format(conversations.size + 1)
            val history = conversations.getOrPut(id) { JsonArray() }
            fun append(type: String, content: String, ai: String?, named: List<JsonObject>?) = JsonObject().apply {
                // Message ids are 1-based positions in the history, so each AI reply's id is one
                // more than its user message's.
                addProperty("id", history.size() + 1L)
                addProperty("texto", content)
                addProperty("tipo", type)
                addProperty("ia", ai)
                // User messages carry a null "aliados"; AI messages list the names of the allies
                // shown.
                add("aliados", named?.let { list -> JsonArray().also { arr -> list.forEach { arr.add(it.str("name")) } } })
                addProperty("timestamp", System.currentTimeMillis())
            }.also { history.add(it) }
            append("USER", message, null, null)
            val reply = append("AI", text, provider, allies)
            return json(200, JsonObject().apply {
                addProperty("conversacion_id", id)
                // The first exchange of "RX-000001" gives "RX-000001-2".
                addProperty("respuesta_id", "$id-${reply.get("id").asLong}")
                add("historial", history.deepCopy())
            })
        }
    }
}
