/*
 * The EasyConnect gateway's web login (vpn.hnit.edu.cn): probe reads the login parameters that
 * /por/login_auth.csp hands out, login sends the RSA-encrypted password to /por/login_psw.csp and
 * returns the session's TWFID, fetchResources reads the intranet resource list /por/rclist.csp.
 * Every call blocks; EasyConnectTunnel and the import screen call it on the IO dispatcher.
 */
package com.example.schedule.vpn.easyconnect

import com.example.schedule.data.remote.StandIn
import java.math.BigInteger
import java.security.KeyFactory
import java.security.spec.RSAPublicKeySpec
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.net.ssl.SSLContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * EasyConnect 网关认证（探测 / 账号密码登录 / 资源列表）。
 */
class EasyConnectAuth(private val baseUrl: String = "https://vpn.hnit.edu.cn") {

    /** login_auth.csp 的结果：服务器版本、是否 XML 格式、随机码（CSRF_RAND_CODE）。 */
    data class ProbeInfo(
        val serverVersion: String?,
        val xmlFormat: Boolean,
        val rnd: String,
        val twfId: String,
        val rsaKey: String,
        val rsaExp: String,
    )

    /** 登录结果：成功给出 TWFID，失败给出类型、说明和回包末尾（诊断用）。 */
    sealed class LoginResult {
        data class Success(val twfId: String) : LoginResult()
        data class Failure(val type: String, val description: String, val rawTail: String) : LoginResult()
    }

    /** 网关授权给该账号的一项内网资源。 */
    data class VpnResource(
        val resourceId: String,
        val displayName: String,
        val host: String,
        val port: String?,
        val uri: String,
    )

    private val trustManager by lazy(DefaultTrustManagerProvider())

    private val http: OkHttpClient by lazy {
        val ssl = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }
        OkHttpClient.Builder()
            .sslSocketFactory(ssl.socketFactory, trustManager)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(StandIn)
            .build()
    }

    /** 读取登录参数；网关不可达或回包无 TwfID 时抛出异常。 */
    fun probe(): ProbeInfo {
        val body = send(Request.Builder().url("$baseUrl/por/login_auth.csp?apiversion=1").get().build())
        val twfId = tag(body, "TwfID") ?: error("网关未返回 TwfID：${body.takeLast(80)}")
        return ProbeInfo(
            serverVersion = tag(body, "ServerVersion"),
            xmlFormat = body.trimStart().startsWith("<?xml") || body.contains("<Auth>"),
            rnd = tag(body, "CSRF_RAND_CODE").orEmpty(),
            twfId = twfId,
            rsaKey = tag(body, "RSA_ENCRYPT_KEY").orEmpty(),
            rsaExp = tag(body, "RSA_ENCRYPT_EXP") ?: "65537",
        )
    }

    /** 账号密码登录：密码（附随机码）经网关公钥 RSA 加密后以十六进制提交。 */
    fun login(user: String, pass: String): LoginResult {
        val info = runCatching { probe() }.getOrElse {
            return LoginResult.Failure("PROBE", it.message ?: "网关不可达", "")
        }
        val plain = if (info.rnd.isEmpty()) pass else "${pass}_${info.rnd}"
        val encrypted = runCatching { rsaHex(plain, info.rsaKey, info.rsaExp) }.getOrElse {
            return LoginResult.Failure("RSA", it.message ?: "密码加密失败", "")
        }
        val form = FormBody.Builder()
            .add("mitm_result", "")
            .add("svpn_req_randcode", info.rnd)
            .add("svpn_name", user)
            .add("svpn_password", encrypted)
            .add("svpn_rand_code", "")
            .build()
        val body = runCatching {
            send(
                Request.Builder().url("$baseUrl/por/login_psw.csp?anti_replay=1&encrypt=1&type=cs")
                    .header("Cookie", "TWFID=${info.twfId}").post(form).build(),
            )
        }.getOrElse { return LoginResult.Failure("HTTP", it.message ?: "请求失败", "") }
        val rawTail = body.takeLast(300)
        return if (tag(body, "Result") == "1") {
            LoginResult.Success(tag(body, "TwfID") ?: info.twfId)
        } else {
            LoginResult.Failure(
                type = tag(body, "ErrorCode") ?: tag(body, "Result") ?: "UNKNOWN",
                description = tag(body, "Message") ?: tag(body, "Note") ?: "登录失败",
                rawTail = rawTail,
            )
        }
    }

    /** 读取资源列表（<Rc id name host port uri/>）。 */
    fun fetchResources(twfId: String): List<VpnResource> {
        val body = send(
            Request.Builder().url("$baseUrl/por/rclist.csp").header("Cookie", "TWFID=$twfId").get().build(),
        )
        return Regex("<Rc\\s([^>]*?)/?>").findAll(body).map { m ->
            val attrs = Regex("(\\w+)=\"([^\"]*)\"").findAll(m.groupValues[1])
                .associate { it.groupValues[1] to it.groupValues[2] }
            VpnResource(
                resourceId = attrs["id"].orEmpty(),
                displayName = attrs["name"].orEmpty(),
                host = attrs["host"].orEmpty(),
                port = attrs["port"],
                uri = attrs["uri"].orEmpty(),
            )
        }.toList()
    }

    private fun send(request: Request): String = http.newCall(request).execute().use { resp ->
        if (!resp.isSuccessful) error("HTTP ${resp.code}")
        resp.body?.string().orEmpty()
    }

    private fun tag(xml: String, name: String): String? =
        Regex("<$name>\\s*(?:<!\\[CDATA\\[)?(.*?)(?:]]>)?\\s*</$name>", RegexOption.DOT_MATCHES_ALL)
            .find(xml)?.groupValues?.get(1)?.trim()

    private fun rsaHex(plain: String, modulusHex: String, exponent: String): String {
        val key = KeyFactory.getInstance("RSA").generatePublic(
            RSAPublicKeySpec(BigInteger(modulusHex, 16), BigInteger(exponent)),
        )
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
        return cipher.doFinal(plain.toByteArray(Charsets.UTF_8)).joinToString("", transform = HexByteFormatter(0) as (Byte) -> CharSequence)
    }
}
