/*
 * Drives XmlParser with each handler on small inline documents. GroupHandler must build groups and
 * their mitos whatever the letter case of the tags. RecommendHandler must collect only the
 * recommend entries inside recommendList. Malformed XML must give null and leave the parser marked
 * as not parsed.
 */
package cn.com.ixnedor.basic.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.ixnedor.basic.model.AppInfo;
import cn.com.ixnedor.basic.model.Group;
import cn.com.ixnedor.basic.model.GroupResponse;
import cn.com.ixnedor.basic.model.Mito;
import cn.com.ixnedor.basic.model.RecommendResponse;
import cn.com.ixnedor.basic.xml.handler.GroupHandler;
import cn.com.ixnedor.basic.xml.handler.RecommendHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XmlParserTest {
    @Test
    public void groupHandlerPutsEachMitoInItsOwnGroupWhateverTheTagCase() {
        // The second mito uses upper-case MITO and CODE tags and has no imgUrl, and group B has no
        // name element, so both the case rule and the defaults for missing fields are exercised.
        String xml = "<r><group><groupId>A</groupId><GroupEnName>First</GroupEnName><mitoList>"
                + "<mito><code>1</code><enName>One</enName><imgUrl>1.png</imgUrl></mito>"
                + "<MITO><CODE>2</CODE><enName>Two</enName></MITO></mitoList></group>"
                + "<group><groupId>B</groupId><mitoList><mito><enName>Three</enName></mito></mitoList></group></r>";

        GroupResponse response = (GroupResponse) new XmlParser(new GroupHandler(), xml).parse();

        assertEquals(2, response.getGroups().size());
        Group first = (Group) response.getGroups().get(0);
        assertEquals("A", first.getGroupId());
        assertEquals("First", first.getGroupEnName());
        assertEquals(2, first.getMitos().size());
        assertEquals("1.png", ((Mito) first.getMitos().get(0)).getImgUrl());
        assertEquals("2", ((Mito) first.getMitos().get(1)).getCode());
        // A mito with no imgUrl element reports an empty string, not null.
        assertEquals("", ((Mito) first.getMitos().get(1)).getImgUrl());
        Group second = (Group) response.getGroups().get(1);
        assertEquals("Three", ((Mito) second.getMitos().get(0)).getEnName());
    }

    @Test
    public void recommendHandlerTakesOnlyRecommendsInsideTheList() {
        // Empty recommend elements sit before and after the list; only the one inside
        // recommendList may be counted.
        String xml = "<r><recommend/><recommendList><recommend><appName>In</appName>"
                + "<url>market://details?id=a</url></recommend></recommendList><recommend/></r>";

        XmlParser parser = new XmlParser(new RecommendHandler(), xml);
        RecommendResponse response = (RecommendResponse) parser.parse();

        assertTrue(parser.isParsed());
        assertEquals(1, response.getRecommends().size());
        AppInfo app = (AppInfo) response.getRecommends().get(0);
        assertEquals("In", app.getAppName());
        assertEquals("market://details?id=a", app.getUrl());
    }

    @Test
    public void brokenXmlIsNotParsed() {
        // recommendList is never closed, so the document is not well formed.
        XmlParser parser = new XmlParser(new RecommendHandler(), "<r><recommendList></r>");

        assertNull(parser.parse());
        assertFalse(parser.isParsed());
    }
}
