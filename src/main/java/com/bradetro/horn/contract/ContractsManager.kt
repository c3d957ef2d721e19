/*
 * Holds fixed web page addresses for the legal and policy pages, plus a flag in the global
 * key-value store recording that the user accepted the contracts.
 */
package com.bradetro.horn.contract

import com.bradetro.horn.common.utils.AppKV

class ContractsManager {

    companion object {
        private const val URL_PREFIX = "https://app.example/webview"
        private const val KEY_ACCEPTED = "contracts_accepted"

        const val URL_PRIVACY_POLICY = "$URL_PREFIX/privacy.html"
        const val URL_SERVICE_TERMS = "$URL_PREFIX/termsservice.html"
        const val URL_PAY_SERVICE = "$URL_PREFIX/vip.html"
        const val URL_COMPLAINT = "$URL_PREFIX/report.html"
        const val URL_SAFE_RULER_SERVICE = "$URL_PREFIX/saferuler.html"

        const val URL_ICP_SERVICE = "https://beian.miit.gov.cn/"

        fun hasAccepted(): Boolean {
            return AppKV.global().getBoolean(KEY_ACCEPTED)
        }

        /**
         * Only ever writes true; nothing in this class clears the flag.
         */
        fun setAccepted() {
            AppKV.global().put(KEY_ACCEPTED, true)
        }
    }

}
