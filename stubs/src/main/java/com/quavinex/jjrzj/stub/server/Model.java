// Stand-in for the app's own HTTP backend (stubs/): the records it keeps in memory. Field names are the
// JSON names that the app's Gson entities read; transient fields never leave the server.
package com.quavinex.jjrzj.stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Model {

    /** A record that belongs to one user. */
    static class Owned {
        long id;
        long uid;
    }

    static class User {
        long id, balance, finance, domain;
        String name = "", avatar = "", mobile = "", realname = "", idcardno = "", sid = "", apitoken = "", umtoken = "";
        int gender = 1, status, haspaypwd, monthly, cartcount, iscs;
        Map<String, String> appconfig;
        transient String pwd = "", paypwd = "";
    }

    static class Style {
        long id, shopitemid, price, marketprice, stock;
        String name = "";
    }

    static class Item {
        long id, cataid, price, promoprice;
        String title = "", cover = "", cover_sm = "", description = "", stylelabel = "";
        List<Style> styleList = new ArrayList<>();
        List<String> coverList = new ArrayList<>();
    }

    static class Headline {
        long id, type, created;
        String title = "", digest = "", cover = "", cover_sm = "", source = "", content = "";
        int view, collect, commentnum, thumbup;
    }

    static class Comment extends Owned {
        long objid, created;
        String content = "";
    }

    static class Collect extends Owned {
        long objid, userid, created;
        int objtype;
    }

    /** A cart line; title, price and the rest are filled from the item and style when read. */
    static class Cart extends Owned {
        long shopitemid, styleid, priceadd;
        int count;
        String title = "", cover = "", stylelabel = "", stylename = "";
    }

    static class Address extends Owned {
        long province, city, area;
        String name = "", mobile = "", street = "", namepath = "", fulladdress = "";
        int isdefault;
    }

    static class OrderItem {
        long id, shopitemid, styleid, price, sum;
        int count;
        String title = "", cover = "", stylelabel = "";
        Style style;
    }

    static class Order extends Owned {
        long paysum, paid, deliveryfee, created;
        String orderno = "";
        int status, tradestatus = 1, paychannel;
        Address address;
        List<OrderItem> orderItemList = new ArrayList<>();
    }

    static class Trade extends Owned {
        long amount, created;
        int type, channel;
        String amountPrefix = "", title = "";
    }

    static class Sms {
        String code;
        long sent;
    }

    private Model() {
    }
}
