/*
 * Supplies one prebuilt AlwaysDirectRules instance, RULES, filled from literal package-name and
 * domain-suffix sets and an empty CIDR set, unlike AlwaysDirectRules.DEFAULT, which has all three
 * sets empty. The constructor normalizes these literals like any other input. The package literals
 * are already trimmed and non-empty, so validPackages holds exactly the listed names. What
 * validDomains holds depends on canonicalDomain.
 */
package app.bypass;

/**
 * Holds only static data and is never instantiated.
 */
public abstract class DefaultRules {

    /**
     * Created once, when DefaultRules is first initialized, and shared by every reader. equals and
     * hashCode look only at the raw sets, so any AlwaysDirectRules built from sets with the same
     * entries compares equal to RULES.
     */
    public static final AlwaysDirectRules RULES;
    static {
        // Package names first, then domain suffixes, then an empty CIDR set.
        RULES = new AlwaysDirectRules(kotlin.collections.SetsKt.setOf(new String[]{"ru.yandex.yandexmaps", "ru.yandex.yandexnavi",
                "ru.yandex.taxi", "ru.foodfox.client", "com.yandex.lavka",
                "ru.beru.android", "ru.yandex.music", "ru.kinopoisk",
                "ru.yandex.disk", "ru.yandex.mail", "com.yandex.mobile.drive",
                "ru.yandex.games", "com.yandex.aliceapp", "com.yandex.bank",
                "ru.ozon.app.android", "ru.ozon.fintech.finance",
                "com.wildberries.ru", "ru.rostel",
                "ru.gosuslugi.goskey", "ru.fns.lkfl", "com.gnivts.selfemployed",
                "ru.sberbankmobile", "com.idamob.tinkoff.android",
                "ru.vtb24.mobilebanking.android", "ru.alfabank.mobile.android",
                "ru.gazprombank.android.mobilebank.app", "ru.yoo.money",
                "ru.nspk.sbpay", "ru.nspk.mirpay"}),
                kotlin.collections.SetsKt.setOf(new String[]{"yandex.ru", "ya.ru", "yandex.net", "yastatic.net", "kinopoisk.ru",
                        "ozon.ru", "ozone.ru", "wildberries.ru", "wb.ru",
                        "wbbasket.ru", "wb-bank.ru", "gosuslugi.ru",
                        "goskey.ru", "nalog.gov.ru", "nalog.ru", "sber.ru",
                        "sberbank.ru", "tbank.ru", "tinkoff.ru", "vtb.ru",
                        "alfabank.ru", "gazprombank.ru", "yoomoney.ru",
                        "nspk.ru", "mironline.ru",
                        "router.bittorrent.com", "router.utorrent.com",
                        "dht.transmissionbt.com", "dht.libtorrent.org",
                        "dht.aelitis.com", "router.bitcomet.com",
                        "tracker.opentrackr.org", "open.demonii.com",
                        "tracker.openbittorrent.com", "open.stealth.si",
                        "tracker.torrent.eu.org", "exodus.desync.com",
                        "tracker.coppersurfer.tk"}),
                kotlin.collections.SetsKt.emptySet());
    }
}
