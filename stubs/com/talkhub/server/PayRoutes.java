// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: coin products, the first-recharge offer, recharge orders, the coin balance, the gift bag and the
// offer to a user short of coins. The store's billing (Google Play) cannot be had
// here, so no purchase is ever verified: every order stays unpaid and the balance stays as it is. Only a test's own
// call, AppServer.payOrder, marks an order paid.
package com.talkhub.server;

import java.util.List;
import java.util.Locale;

final class PayRoutes {
    /** The coin products on sale: id, coins, price in US dollars. */
    static final Object[][] PRODUCTS = {
            {"coin_60", 60, "0.99"}, {"coin_300", 300, "4.99"}, {"coin_980", 980, "14.99"},
            {"coin_1980", 1980, "29.99"},
    };
    private static final String CHANNEL = "google";

    private PayRoutes() {
    }

    static void register() {
        AppServer.on("gmoyi/finance/recharge/products", c -> {
            c.user();
            List<Object> list = J.list();
            for (Object[] p : PRODUCTS) {
                list.add(J.obj("channels", channels(p), "coin", String.valueOf(p[1]), "currencyCode", "USD",
                        "currencyNum", p[2], "month", 0, "googleProductId", p[0]));
            }
            return list;
        });
        AppServer.on("gmoyi/finance/recharge/apply", c -> {
            Store.User u = c.user();
            Object[] product = product(c.need("productId"));
            int num = Math.max(1, c.intParam("num", 1));
            if (!CHANNEL.equals(c.param("channel", CHANNEL))) {
                throw new Fail(Fail.BAD_REQUEST, "channel " + c.param("channel") + " is not offered");
            }
            Store.Order o = new Store.Order("R" + (c.store.orders.size() + 1) + Store.token().substring(0, 8), u.id,
                    (String) product[0], (Integer) product[1] * num,
                    String.format(Locale.US, "%.2f", Double.parseDouble((String) product[2]) * num));
            c.store.orders.put(o.id, o);
            // For the store's channel the app reads payUrl as the store product to buy.
            return J.obj("orderId", o.id, "payUrl", o.productId, "price", o.price, "rechargeAmount", String.valueOf(o.coins));
        });
        AppServer.on("gmoyi/finance/recharge/query", c -> {
            Store.User u = c.user();
            String id = c.param("orderId");
            if (id == null) {
                return J.obj("success", false);
            }
            return J.obj("success", order(c, u, id).paid);
        });
        // The purchase would be checked with the store's billing, which cannot be had: it is never verified.
        AppServer.Route verify = c -> {
            order(c, c.user(), c.need("orderId"));
            throw new Fail(Fail.BAD_REQUEST, "the purchase could not be verified");
        };
        AppServer.on("gmoyi/finance/google/receipt/verify", verify);
        AppServer.on("trade/google/verify", verify);
        AppServer.on("gmoyi/finance/recharge/discounts/check", c -> {
            Store.User u = c.user();
            boolean first = true;
            for (Store.Order o : c.store.orders.values()) {
                if (o.userId.equals(u.id) && o.paid) {
                    first = false;
                }
            }
            // A user who has never paid is offered the first product as a first recharge.
            Object[] p = PRODUCTS[0];
            Object sale = first ? J.obj("coin", String.valueOf(p[1]), "onSale", String.valueOf(p[1]), "currencyCode", "USD",
                    "currencyNum", p[2], "channels", channels(p), "original", p[2]) : null;
            return J.obj("type", first ? 1 : 0, "firstTime", first, "onSaleProduct", sale, "rechargeReward", null,
                    "originalCoin", null, "voiceVideoCoinNum", 0, "onSalePercent", 0);
        });
        AppServer.on("gmoyi/finance/query/coin/balance", c -> J.obj("balance", c.user().coins));
        // The items the user owns (PackInfoMeta), which the gift panel's bag sends for free. Nothing on this server hands
        // out items (no prize wheel, mic task or reward box gives one), so every bag is empty.
        AppServer.on("gmoyi/finance/backpack/list", c -> {
            c.user();
            return J.list();
        });
        // What a user short of coins is offered (AdvTaskMeta): recharging, and earning coins with the coin tasks this
        // server has, the daily sign-in and the phone-bind reward; once both are done the app goes straight to recharge.
        // No ads, VIP coins or other popups are served here.
        AppServer.on("gmoyi/user/popup/task/detail", c -> {
            Store.User u = c.user();
            boolean signedToday = String.valueOf(System.currentTimeMillis() / 86_400_000L).equals(u.settings.get("signDay"));
            boolean allDone = signedToday && u.settings.containsKey(AccountRoutes.BIND_DONATE);
            return J.obj("allTaskDone", allDone, "exceptAd", true, "useNewPopup", false, "halfPage", false,
                    "rechargeNow", true, "vipGotCoin", false, "freeGotCoin", !allDone, "showLibraPopup", false);
        });
    }

    /** The ways to pay for a product: the store's billing alone. */
    private static List<Object> channels(Object[] p) {
        List<Object> channels = J.list();
        channels.add(J.obj("channelCode", CHANNEL, "channelName", "Google Play", "channelIcon", null,
                "productId", p[0], "selected", true, "currency", "USD", "price", p[2], "recommend", 0,
                "coin", String.valueOf(p[1])));
        return channels;
    }

    private static Object[] product(String id) {
        for (Object[] p : PRODUCTS) {
            if (p[0].equals(id)) {
                return p;
            }
        }
        throw new Fail(Fail.BAD_REQUEST, "no product " + id);
    }

    private static Store.Order order(Call c, Store.User u, String id) {
        Store.Order o = c.store.orders.get(id);
        if (o == null || !o.userId.equals(u.id)) {
            throw new Fail(Fail.NOT_FOUND, "no order " + id);
        }
        return o;
    }
}
