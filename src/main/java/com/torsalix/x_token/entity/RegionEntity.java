/*
 * Builds the region list for phone-code selection from a static table of pipe-separated rows. Each
 * call to either public list method parses every row into a fresh RegionEntity, computes its index
 * initial and flag, and sorts the result, so each caller gets its own list to change freely. Every
 * field also has a getter and setter, which lets a bean-style JSON reader rebuild a selected
 * region. The Chinese and English lists differ only in how the initial is chosen and in the sort
 * key.
 */
package com.torsalix.x_token.entity;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 手机号区号选择的地区：地区代码(ISO 3166)、区号(不含 "+")、中英文名、拼音、索引首字母和国旗 emoji。
 * 中文列表按拼音排序、首字母取拼音首字母；英文列表按英文名排序、首字母取英文名首字母。
 * 选中的地区以 JSON 在页面之间传递。
 */
public class RegionEntity {

    /** 地区代码|区号|英文名|中文名|拼音 */
    private static final String[] REGIONS = {
            "AF|93|Afghanistan|阿富汗|afuhan",
            "AL|355|Albania|阿尔巴尼亚|aerbaniya",
            "DZ|213|Algeria|阿尔及利亚|aerjiliya",
            "AD|376|Andorra|安道尔|andaoer",
            "AO|244|Angola|安哥拉|angela",
            "AI|1264|Anguilla|安圭拉|anguila",
            "AG|1268|Antigua and Barbuda|安提瓜和巴布达|antiguahebabuda",
            "AR|54|Argentina|阿根廷|agenting",
            "AM|374|Armenia|亚美尼亚|yameiniya",
            "AW|297|Aruba|阿鲁巴|aluba",
            "AU|61|Australia|澳大利亚|aodaliya",
            "AT|43|Austria|奥地利|aodili",
            "AZ|994|Azerbaijan|阿塞拜疆|asaibaijiang",
            "BS|1242|Bahamas|巴哈马|bahama",
            "BH|973|Bahrain|巴林|balin",
            "BD|880|Bangladesh|孟加拉国|mengjialaguo",
            "BB|1246|Barbados|巴巴多斯|babaduosi",
            "BY|375|Belarus|白俄罗斯|baieluosi",
            "BE|32|Belgium|比利时|bilishi",
            "BZ|501|Belize|伯利兹|bolizi",
            "BJ|229|Benin|贝宁|beining",
            "BM|1441|Bermuda|百慕大|baimuda",
            "BT|975|Bhutan|不丹|budan",
            "BO|591|Bolivia|玻利维亚|boliweiya",
            "BA|387|Bosnia and Herzegovina|波斯尼亚和黑塞哥维那|bosiniyaheheisaigeweina",
            "BW|267|Botswana|博茨瓦纳|bociwana",
            "BR|55|Brazil|巴西|baxi",
            "VG|1284|British Virgin Islands|英属维尔京群岛|yingshuweierjingqundao",
            "BN|673|Brunei|文莱|wenlai",
            "BG|359|Bulgaria|保加利亚|baojialiya",
            "BF|226|Burkina Faso|布基纳法索|bujinafasuo",
            "BI|257|Burundi|布隆迪|bulongdi",
            "KH|855|Cambodia|柬埔寨|jianpuzhai",
            "CM|237|Cameroon|喀麦隆|kamailong",
            "CA|1|Canada|加拿大|jianada",
            "CV|238|Cape Verde|佛得角|fodejiao",
            "KY|1345|Cayman Islands|开曼群岛|kaimanqundao",
            "CF|236|Central African Republic|中非共和国|zhongfeigongheguo",
            "TD|235|Chad|乍得|zhade",
            "CL|56|Chile|智利|zhili",
            "CN|86|China|中国|zhongguo",
            "CO|57|Colombia|哥伦比亚|gelunbiya",
            "KM|269|Comoros|科摩罗|kemoluo",
            "CG|242|Congo|刚果（布）|gangguobu",
            "CD|243|Congo (DRC)|刚果（金）|gangguojin",
            "CK|682|Cook Islands|库克群岛|kukequndao",
            "CR|506|Costa Rica|哥斯达黎加|gesidalijia",
            "CI|225|Cote d'Ivoire|科特迪瓦|ketediwa",
            "HR|385|Croatia|克罗地亚|keluodiya",
            "CU|53|Cuba|古巴|guba",
            "CY|357|Cyprus|塞浦路斯|saipulusi",
            "CZ|420|Czech Republic|捷克|jieke",
            "DK|45|Denmark|丹麦|danmai",
            "DJ|253|Djibouti|吉布提|jibuti",
            "DM|1767|Dominica|多米尼克|duominike",
            "DO|1809|Dominican Republic|多米尼加共和国|duominijiagongheguo",
            "EC|593|Ecuador|厄瓜多尔|eguaduoer",
            "EG|20|Egypt|埃及|aiji",
            "SV|503|El Salvador|萨尔瓦多|saerwaduo",
            "GQ|240|Equatorial Guinea|赤道几内亚|chidaojineiya",
            "ER|291|Eritrea|厄立特里亚|eliteliya",
            "EE|372|Estonia|爱沙尼亚|aishaniya",
            "SZ|268|Eswatini|斯威士兰|siweishilan",
            "ET|251|Ethiopia|埃塞俄比亚|aisaiebiya",
            "FJ|679|Fiji|斐济|feiji",
            "FI|358|Finland|芬兰|fenlan",
            "FR|33|France|法国|faguo",
            "GF|594|French Guiana|法属圭亚那|fashuguiyana",
            "PF|689|French Polynesia|法属波利尼西亚|fashubolinixiya",
            "GA|241|Gabon|加蓬|jiapeng",
            "GM|220|Gambia|冈比亚|gangbiya",
            "GE|995|Georgia|格鲁吉亚|gelujiya",
            "DE|49|Germany|德国|deguo",
            "GH|233|Ghana|加纳|jiana",
            "GI|350|Gibraltar|直布罗陀|zhibuluotuo",
            "GR|30|Greece|希腊|xila",
            "GL|299|Greenland|格陵兰|gelinglan",
            "GD|1473|Grenada|格林纳达|gelinnada",
            "GP|590|Guadeloupe|瓜德罗普|guadeluopu",
            "GU|1671|Guam|关岛|guandao",
            "GT|502|Guatemala|危地马拉|weidimala",
            "GN|224|Guinea|几内亚|jineiya",
            "GW|245|Guinea-Bissau|几内亚比绍|jineiyabishao",
            "GY|592|Guyana|圭亚那|guiyana",
            "HT|509|Haiti|海地|haidi",
            "HN|504|Honduras|洪都拉斯|hongdulasi",
            "HK|852|Hong Kong|中国香港|zhongguoxianggang",
            "HU|36|Hungary|匈牙利|xiongyali",
            "IS|354|Iceland|冰岛|bingdao",
            "IN|91|India|印度|yindu",
            "ID|62|Indonesia|印度尼西亚|yindunixiya",
            "IR|98|Iran|伊朗|yilang",
            "IQ|964|Iraq|伊拉克|yilake",
            "IE|353|Ireland|爱尔兰|aierlan",
            "IL|972|Israel|以色列|yiselie",
            "IT|39|Italy|意大利|yidali",
            "JM|1876|Jamaica|牙买加|yamaijia",
            "JP|81|Japan|日本|riben",
            "JO|962|Jordan|约旦|yuedan",
            "KZ|7|Kazakhstan|哈萨克斯坦|hasakesitan",
            "KE|254|Kenya|肯尼亚|kenniya",
            "KW|965|Kuwait|科威特|keweite",
            "KG|996|Kyrgyzstan|吉尔吉斯斯坦|jierjisisitan",
            "LA|856|Laos|老挝|laowo",
            "LV|371|Latvia|拉脱维亚|latuoweiya",
            "LB|961|Lebanon|黎巴嫩|libanen",
            "LS|266|Lesotho|莱索托|laisuotuo",
            "LR|231|Liberia|利比里亚|libiliya",
            "LY|218|Libya|利比亚|libiya",
            "LI|423|Liechtenstein|列支敦士登|liezhidunshideng",
            "LT|370|Lithuania|立陶宛|litaowan",
            "LU|352|Luxembourg|卢森堡|lusenbao",
            "MO|853|Macao|中国澳门|zhongguoaomen",
            "MG|261|Madagascar|马达加斯加|madajiasijia",
            "MW|265|Malawi|马拉维|malawei",
            "MY|60|Malaysia|马来西亚|malaixiya",
            "MV|960|Maldives|马尔代夫|maerdaifu",
            "ML|223|Mali|马里|mali",
            "MT|356|Malta|马耳他|maerta",
            "MQ|596|Martinique|马提尼克|matinike",
            "MR|222|Mauritania|毛里塔尼亚|maolitaniya",
            "MU|230|Mauritius|毛里求斯|maoliqiusi",
            "MX|52|Mexico|墨西哥|moxige",
            "MD|373|Moldova|摩尔多瓦|moerduowa",
            "MC|377|Monaco|摩纳哥|monage",
            "MN|976|Mongolia|蒙古|menggu",
            "ME|382|Montenegro|黑山|heishan",
            "MS|1664|Montserrat|蒙特塞拉特|mengtesailate",
            "MA|212|Morocco|摩洛哥|moluoge",
            "MZ|258|Mozambique|莫桑比克|mosangbike",
            "MM|95|Myanmar|缅甸|miandian",
            "NA|264|Namibia|纳米比亚|namibiya",
            "NP|977|Nepal|尼泊尔|niboer",
            "NL|31|Netherlands|荷兰|helan",
            "NC|687|New Caledonia|新喀里多尼亚|xinkaliduoniya",
            "NZ|64|New Zealand|新西兰|xinxilan",
            "NI|505|Nicaragua|尼加拉瓜|nijialagua",
            "NE|227|Niger|尼日尔|nirier",
            "NG|234|Nigeria|尼日利亚|niriliya",
            "MK|389|North Macedonia|北马其顿|beimaqidun",
            "NO|47|Norway|挪威|nuowei",
            "OM|968|Oman|阿曼|aman",
            "PK|92|Pakistan|巴基斯坦|bajisitan",
            "PS|970|Palestine|巴勒斯坦|balesitan",
            "PA|507|Panama|巴拿马|banama",
            "PG|675|Papua New Guinea|巴布亚新几内亚|babuyaxinjineiya",
            "PY|595|Paraguay|巴拉圭|balagui",
            "PE|51|Peru|秘鲁|bilu",
            "PH|63|Philippines|菲律宾|feilvbin",
            "PL|48|Poland|波兰|bolan",
            "PT|351|Portugal|葡萄牙|putaoya",
            "PR|1787|Puerto Rico|波多黎各|boduolige",
            "QA|974|Qatar|卡塔尔|kataer",
            "RE|262|Reunion|留尼汪|liuniwang",
            "RO|40|Romania|罗马尼亚|luomaniya",
            "RU|7|Russia|俄罗斯|eluosi",
            "RW|250|Rwanda|卢旺达|luwangda",
            "KN|1869|Saint Kitts and Nevis|圣基茨和尼维斯|shengjiciheniweisi",
            "LC|1758|Saint Lucia|圣卢西亚|shengluxiya",
            "VC|1784|Saint Vincent and the Grenadines|圣文森特和格林纳丁斯|shengwensentehegelinnadingsi",
            "WS|685|Samoa|萨摩亚|samoya",
            "SM|378|San Marino|圣马力诺|shengmalinuo",
            "ST|239|Sao Tome and Principe|圣多美和普林西比|shengduomeihepulinxibi",
            "SA|966|Saudi Arabia|沙特阿拉伯|shatealabo",
            "SN|221|Senegal|塞内加尔|saineijiaer",
            "RS|381|Serbia|塞尔维亚|saierweiya",
            "SC|248|Seychelles|塞舌尔|saisheer",
            "SL|232|Sierra Leone|塞拉利昂|sailaliang",
            "SG|65|Singapore|新加坡|xinjiapo",
            "SK|421|Slovakia|斯洛伐克|siluofake",
            "SI|386|Slovenia|斯洛文尼亚|siluowenniya",
            "SB|677|Solomon Islands|所罗门群岛|suoluomenqundao",
            "SO|252|Somalia|索马里|suomali",
            "ZA|27|South Africa|南非|nanfei",
            "KR|82|South Korea|韩国|hanguo",
            "SS|211|South Sudan|南苏丹|nansudan",
            "ES|34|Spain|西班牙|xibanya",
            "LK|94|Sri Lanka|斯里兰卡|sililanka",
            "SD|249|Sudan|苏丹|sudan",
            "SR|597|Suriname|苏里南|sulinan",
            "SE|46|Sweden|瑞典|ruidian",
            "CH|41|Switzerland|瑞士|ruishi",
            "SY|963|Syria|叙利亚|xuliya",
            "TW|886|Taiwan|中国台湾|zhongguotaiwan",
            "TJ|992|Tajikistan|塔吉克斯坦|tajikesitan",
            "TZ|255|Tanzania|坦桑尼亚|tansangniya",
            "TH|66|Thailand|泰国|taiguo",
            "TL|670|Timor-Leste|东帝汶|dongdiwen",
            "TG|228|Togo|多哥|duoge",
            "TO|676|Tonga|汤加|tangjia",
            "TT|1868|Trinidad and Tobago|特立尼达和多巴哥|telinidaheduobage",
            "TN|216|Tunisia|突尼斯|tunisi",
            "TR|90|Turkey|土耳其|tuerqi",
            "TM|993|Turkmenistan|土库曼斯坦|tukumansitan",
            "TC|1649|Turks and Caicos Islands|特克斯和凯科斯群岛|tekesihekaikesiqundao",
            "VI|1340|U.S. Virgin Islands|美属维尔京群岛|meishuweierjingqundao",
            "UG|256|Uganda|乌干达|wuganda",
            "UA|380|Ukraine|乌克兰|wukelan",
            "AE|971|United Arab Emirates|阿联酋|alianqiu",
            "GB|44|United Kingdom|英国|yingguo",
            "US|1|United States|美国|meiguo",
            "UY|598|Uruguay|乌拉圭|wulagui",
            "UZ|998|Uzbekistan|乌兹别克斯坦|wuzibiekesitan",
            "VU|678|Vanuatu|瓦努阿图|wanuatu",
            "VE|58|Venezuela|委内瑞拉|weineiruila",
            "VN|84|Vietnam|越南|yuenan",
            "YE|967|Yemen|也门|yemen",
            "ZM|260|Zambia|赞比亚|zanbiya",
            "ZW|263|Zimbabwe|津巴布韦|jinbabuwei",
    };

    /**
     * ISO two-letter code such as CN. Unlike regionCode, it differs in every row, so use it when
     * regions must be told apart.
     */
    private String regionShortName;
    /**
     * Dial code as text, without the plus sign. It is not unique: CA and US both hold 1, and KZ
     * and RU both hold 7, so a code alone cannot identify a region.
     */
    private String regionCode;
    private String nameEn;
    private String nameCn;
    /**
     * Lower-case ASCII in every row, which is why plain compareTo in the Chinese sort gives
     * alphabetical order.
     */
    private String pinyin;
    /**
     * One upper-case letter, taken from the pinyin or the English name depending on the list. For
     * example, Hong Kong gets Z in the Chinese list (zhongguoxianggang) and H in the English one.
     */
    private String initial;
    /**
     * Two regional indicator code points. In a Java string this is four chars, because each code
     * point lies outside the Basic Multilingual Plane.
     */
    private String flag;

    /**
     * 中文列表：按拼音排序，首字母为拼音首字母
     */
    public static List<RegionEntity> getRegionListCN(Context context) {
        // Parses with pinyin initials, then sorts by pinyin. Collections.sort is stable, so rows
        // with equal keys keep table order.
        List<RegionEntity> list = createAll(true);
        Collections.sort(list, new Comparator<RegionEntity>() {
            @Override
            public int compare(RegionEntity o1, RegionEntity o2) {
                // Because compareTo sorts a prefix first, zhongguo (China) precedes zhongguoaomen,
                // zhongguotaiwan and zhongguoxianggang. Those three then order by their next
                // letter: a, then t, then x.
                return o1.pinyin.compareTo(o2.pinyin);
            }
        });
        return list;
    }

    /**
     * 英文列表：按英文名排序，首字母为英文名首字母
     */
    public static List<RegionEntity> getRegionListEN(Context context) {
        // Same parse, but with English-name initials, followed by a sort on nameEn.
        List<RegionEntity> list = createAll(false);
        Collections.sort(list, new Comparator<RegionEntity>() {
            @Override
            public int compare(RegionEntity o1, RegionEntity o2) {
                // The comparison ignores case, but spaces and punctuation still compare by char
                // value. So Congo sorts before Congo (DRC), since it is that name's prefix.
                return o1.nameEn.compareToIgnoreCase(o2.nameEn);
            }
        });
        return list;
    }

    /**
     * Builds unsorted entities in table order. byPinyin only chooses where the initial comes from;
     * every other field is the same for both lists.
     */
    private static List<RegionEntity> createAll(boolean byPinyin) {
        List<RegionEntity> list = new ArrayList<>();
        for (String row : REGIONS) {
            // The pipe is escaped because split takes a regex, and a bare | matches the empty
            // string, which would split between every character. Each row must yield five columns;
            // split drops trailing empty strings, so a row with an empty last column gives four,
            // and cols[4] throws ArrayIndexOutOfBoundsException.
            String[] cols = row.split("\\|");
            RegionEntity entity = new RegionEntity();
            entity.regionShortName = cols[0];
            entity.regionCode = cols[1];
            entity.nameEn = cols[2];
            entity.nameCn = cols[3];
            entity.pinyin = cols[4];
            // Locale.ENGLISH keeps the upper-casing independent of the device locale, so a Turkish
            // locale cannot turn i into a dotted capital. For example, Egypt gets E in the English
            // list but A (aiji) in the Chinese one. An empty source column would make substring
            // throw StringIndexOutOfBoundsException.
            entity.initial = (byPinyin ? cols[4] : cols[2]).substring(0, 1).toUpperCase(Locale.ENGLISH);
            // Derived from the code, so at creation it always matches regionShortName. setFlag can
            // later make the two differ.
            entity.flag = toFlag(cols[0]);
            list.add(entity);
        }
        return list;
    }

    /**
     * 地区代码转国旗 emoji（两个区域指示符号），如 "CN" -> 🇨🇳
     */
    private static String toFlag(String shortName) {
        // appendCodePoint is required because these code points exceed 0xFFFF and must be written
        // as surrogate pairs.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < shortName.length(); i++) {
            // 0x1F1E6 is regional indicator letter A, so each code letter is shifted into that
            // block. C gives 0x1F1E6 + 2 = 0x1F1E8 and N gives 0x1F1E6 + 13 = 0x1F1F3, a pair that
            // renders as the CN flag. Only upper-case A to Z land in the block; a lower-case
            // letter would produce an unrelated code point.
            sb.appendCodePoint(0x1F1E6 + shortName.charAt(i) - 'A');
        }
        return sb.toString();
    }

    public String getRegionShortName() {
        return regionShortName;
    }

    public void setRegionShortName(String regionShortName) {
        this.regionShortName = regionShortName;
    }

    /**
     * Returned without the plus sign, for example 86 for CN. Prepend + to display it as +86.
     */
    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
