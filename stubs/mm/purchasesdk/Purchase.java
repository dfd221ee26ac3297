/*
 * Stand-in for the MM purchase SDK (mm.purchasesdk), which no registry serves: only the members
 * that the project calls. It bills nothing: an order answers unpaid unless a test has called
 * setPaid(true).
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;
import java.util.UUID;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int NOT_PAID = 401;

	private static Purchase instance;
	private static boolean paid = false;

	private Purchase() {
	}

	public static synchronized Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	/** For tests alone: whether an order is answered as paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		if (!paid) {
			listener.onBillingFinish(NOT_PAID, null);
			return;
		}
		HashMap<String, String> details = new HashMap<String, String>();
		details.put("Paycode", paycode);
		details.put("OrderId", UUID.randomUUID().toString());
		details.put("TradeID", UUID.randomUUID().toString());
		listener.onBillingFinish(ORDER_OK, details);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "billing stand-in ready";
		case ORDER_OK:
			return "order paid";
		case NOT_PAID:
			return "not paid: the billing stand-in takes no payment";
		default:
			return "code " + code;
		}
	}
}
