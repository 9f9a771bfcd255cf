// Stand-in helper for the Weibo and QQ sign-in stand-ins: the one local account they sign in with.
package stubaccount;

/**
 * The account that the sign-in stand-ins report: system properties stub.account.openid (digits,
 * as Weibo's uid is a number), stub.account.name and stub.account.avatar, with plain defaults.
 */
public class StubAccount {

	public static String openId() {
		return System.getProperty("stub.account.openid", "10001");
	}

	public static String name() {
		return System.getProperty("stub.account.name", "骑友");
	}

	public static String avatar() {
		return System.getProperty("stub.account.avatar", "");
	}
}
