/*
 * Stands in for the school VPN gateway vpn.hnit.edu.cn (C3, EasyConnect): the probe, the login
 * giving a twfId, and the list of intranet resources (vpn/easyconnect/EasyConnectAuth). A plain
 * stand-in: it lets the login run; the data tunnel stays as the code has it.
 *
 * Filled by the teaching-system import part (issue 10) along with EasyConnectAuth, which sets the
 * paths: add routes in init with get(...)/post(...) before the catch-all.
 */
package stubs

class VpnGateway : Part("vpn.hnit.edu.cn") {
    init {
        any("*", ::unfilled)
    }
}
