/*
 * Pins the display formats under Robolectric: amounts with two decimals rounded half up, price
 * text whose currency symbol, integer part and decimals get separate text sizes, phone number
 * checks and masking, order status texts and the tag query parameter of a URL. Each assertion is a
 * fixed input paired with the exact output the screens show.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.order.status.OrderStatusFormatter;
import app.price.PriceUtils;

@RunWith(RobolectricTestRunner.class)
public class FormatRulesTest {

    @Test
    public void amountsShowTwoDecimalsRoundedHalfUp() {
        // "12.5" is padded to "12.50" and 3.005 rounds up to "3.01". An empty string shows as
        // "0.00", and non-numeric text such as "面议" is returned unchanged.
        assertEquals("12.50", StringUtils.formatPrice("12.5"));
        assertEquals("3.01", StringUtils.formatMoney(3.005));
        assertEquals("19.99", StringUtils.formatAmount(1999 * 1.0f / 100));
        assertEquals("0.00", StringUtils.formatPrice(""));
        assertEquals("面议", StringUtils.formatPrice("面议"));
        // PriceUtils adds the ¥ sign in front of the two-decimal amount.
        assertEquals("¥8.00", PriceUtils.formatText("8"));
    }

    @Test
    public void priceSpanSizesSymbolIntegerAndDecimalsApart() {
        // The arguments 11, 18 and 14 are the sizes checked below for the prefix, the integer part
        // and the decimals.
        Spanned price = (Spanned) AppUtils.formatPriceWithPrefix("到手价¥", "12.5", 11, 18, 14);
        assertEquals("到手价¥12.50", price.toString());
        // The prefix "到手价¥" takes indices 0 to 3 at size 11, the integer part "12" takes indices 4
        // and 5 at size 18, and ".50" starts at index 6 with size 14.
        assertEquals(11, sizeAt(price, 0));
        assertEquals(18, sizeAt(price, 4));
        assertEquals(14, sizeAt(price, 6));
    }

    private static int sizeAt(Spanned text, int index) {
        // Takes the first size span covering the character; a character with no span would make
        // the [0] index throw.
        return text.getSpans(index, index + 1, AbsoluteSizeSpan.class)[0].getSize();
    }

    @Test
    public void phoneNumbersAreCheckedAndMasked() {
        // "13812345678" passes, while a number starting with 12 and a 10-digit number fail.
        assertTrue(StringUtils.isPhoneNumber("13812345678"));
        assertFalse(StringUtils.isPhoneNumber("12812345678"));
        assertFalse(StringUtils.isPhoneNumber("1381234567"));
        // The middle four digits of an 11-digit number are masked; the landline-style "010-1234"
        // passes through maskPhone unchanged.
        assertEquals("138****5678", StringUtils.formatPhone("13812345678"));
        assertEquals("010-1234", StringUtils.maskPhone("010-1234"));
    }

    @Test
    public void orderStatusAndPageTagsReadAsTheScreensShowThem() {
        // Status 1 reads as awaiting payment and 6 as closed, while 7 falls to the unknown-status
        // text.
        assertEquals("待付款", OrderStatusFormatter.getStatusText(1));
        assertEquals("已关闭", OrderStatusFormatter.format(6));
        assertEquals("未知状态", OrderStatusFormatter.getStatusText(7));
        // The value of the tag query parameter is returned, and a URL without one gives "".
        assertEquals("worldCup", StringUtils.getUrlTag("https://m.example.test/act?tag=worldCup"));
        assertEquals("", StringUtils.getUrlTag("https://m.example.test/act"));
    }
}
