/*
 * Stands in for the school VPN gateway vpn.hnit.edu.cn (C3, EasyConnect): the probe, the login
 * giving a twfId, and the list of intranet resources (vpn/easyconnect/EasyConnectAuth). A plain
 * stand-in: it lets the login run; the data tunnel stays as the code has it.
 *
 * /por/login_auth.csp hands out a new TWFID, the gateway's RSA public key and a random code;
 * /por/login_psw.csp decrypts the password with the gateway's own private key, checks the random
 * code of that TWFID, and keeps the first password it sees for a user name; /por/rclist.csp lists
 * the resources to a signed-in TWFID.
 */
package stubs

import java.security.KeyPairGenerator
import java.security.interfaces.RSAPublicKey
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher

class VpnGateway : Part("vpn.hnit.edu.cn") {
    /** One intranet resource as rclist.csp lists it. */
    class Resource(val id: String, val name: String, val host: String, val port: Int, val uri: String)

    val resources = mutableListOf(
        Resource("1", "教务管理系统", "jw.hnit.edu.cn", 443, "/jsxsd/xskb/xskb_list.do"),
        Resource("2", "图书馆", "lib.hnit.edu.cn", 80, "/"),
        Resource("3", "信息门户", "portal.hnit.edu.cn", 443, "/"),
    )
    /** Password per user name: the first one seen. */
    val accounts = ConcurrentHashMap<String, String>()
    private val randCodes = ConcurrentHashMap<String, String>()
    private val signedIn = ConcurrentHashMap.newKeySet<String>()
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()

    init {
        get("/por/login_auth.csp") { _ ->
            val twfId = UUID.randomUUID().toString().replace("-", "").take(16)
            val rand = UUID.randomUUID().toString().take(8)
            randCodes[twfId] = rand
            val key = keys.public as RSAPublicKey
            xml(
                "<Auth><TwfID>$twfId</TwfID><ServerVersion>M7.6.8R2</ServerVersion>" +
                    "<RSA_ENCRYPT_KEY>${key.modulus.toString(16).uppercase()}</RSA_ENCRYPT_KEY>" +
                    "<RSA_ENCRYPT_EXP>${key.publicExponent}</RSA_ENCRYPT_EXP>" +
                    "<CSRF_RAND_CODE>$rand</CSRF_RAND_CODE></Auth>",
            )
        }
        post("/por/login_psw.csp", ::login)
        get("/por/rclist.csp") { call ->
            if (twfId(call) !in signedIn) return@get xml("<Resource><Result>0</Result><Message>未登录</Message></Resource>")
            xml(
                "<Resource><Rcs>" + resources.joinToString("") {
                    "<Rc id=\"${it.id}\" name=\"${it.name}\" host=\"${it.host}\" port=\"${it.port}\" uri=\"${it.uri}\"/>"
                } + "</Rcs></Resource>",
            )
        }
        any("*", ::unfilled)
    }

    private fun login(call: Call): Reply {
        val twfId = twfId(call)
        val rand = randCodes.remove(twfId) ?: return failed("SESSION", "会话已失效，请重新登录")
        val user = call.param("svpn_name").orEmpty()
        val plain = runCatching {
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
            cipher.doFinal(call.param("svpn_password").orEmpty().chunked(2).map { it.toInt(16).toByte() }.toByteArray())
                .decodeToString()
        }.getOrNull() ?: return failed("DECRYPT", "密码格式错误")
        if (call.param("svpn_req_randcode") != rand || !plain.endsWith("_$rand")) return failed("RAND", "校验码错误")
        val password = plain.removeSuffix("_$rand")
        if (user.isBlank() || password.isEmpty()) return failed("EMPTY", "用户名或密码不能为空")
        if (accounts.computeIfAbsent(user) { password } != password) return failed("PSW", "用户名或密码错误")
        signedIn += twfId
        return xml("<Auth><Result>1</Result><TwfID>$twfId</TwfID><Message>auth success</Message></Auth>")
    }

    private fun twfId(call: Call) =
        call.header("Cookie").orEmpty().split(';').map { it.trim() }.firstOrNull { it.startsWith("TWFID=") }
            ?.removePrefix("TWFID=").orEmpty()

    private fun failed(code: String, message: String) =
        xml("<Auth><Result>0</Result><ErrorCode>$code</ErrorCode><Message>$message</Message></Auth>")

    private fun xml(text: String) = Reply(200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>$text".toByteArray())
}
