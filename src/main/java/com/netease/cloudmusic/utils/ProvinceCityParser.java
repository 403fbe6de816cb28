/*
 * Builds, once per process, the list of provinces and their cities from the bundled
 * provincecity.xml asset, for callers that get the shared instance through getInstance. The list
 * begins with two synthetic groups, one of type 1 and one of type 2, whose names come from string
 * resources. Beans of those two types become cities inside the matching group rather than entries
 * of their own, while beans of any other type become separate provinces. Callers read the list and
 * both groups through the getters after construction; nothing is reloaded.
 */
package com.netease.cloudmusic.utils;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.meta.Province;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import unnamed.ResourceKeys;

public class ProvinceCityParser {
    private final List<Province> provinces = new ArrayList<>();
    private final Province directlyCity = new Province();//直辖市
    private final Province specialRegion = new Province();//特别行政区
    private static ProvinceCityParser instance;

    /**
     * Lazily creates the instance under the class lock, so the XML is parsed once, on the first
     * call, on the calling thread.
     */
    public static synchronized ProvinceCityParser getInstance() {
        if (instance == null) {
            instance = new ProvinceCityParser();
        }
        return instance;
    }

    private ProvinceCityParser() {
        try {
            directlyCity.setName(ApplicationWrapper.getInstance().getString(ResourceKeys.directlyCity));
            directlyCity.setType(1);
            directlyCity.setId(-1);
            specialRegion.setName(ApplicationWrapper.getInstance().getString(ResourceKeys.specialRegion));
            specialRegion.setType(2);
            specialRegion.setId(-2);
            // Added before any parsing, so the type 1 group is always index 0 and the type 2 group
            // index 1 of getProvinces, even when parsing fails.
            provinces.add(directlyCity);
            provinces.add(specialRegion);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(ApplicationWrapper.getInstance().getAssets().open("provincecity.xml"));
            Element beanList = doc.getDocumentElement();
            NodeList beans = beanList.getElementsByTagName("bean");
            for (int i = 0; i < beans.getLength(); i++) {
                Province province = new Province();
                Element bean = (Element) beans.item(i);
                NodeList properties = bean.getElementsByTagName("property");
                // Properties are applied in document order, so id and name must come before type:
                // a type 1 or 2 bean makes its City from whatever id and name are set at that
                // moment.
                for (int j = 0; j < properties.getLength(); j++) {
                    Element property = (Element) properties.item(j);
                    String name = property.getAttribute("name");
                    if ("id".equals(name)) {
                        province.setId(Integer.parseInt(property.getAttribute("value")));
                    }
                    if ("name".equals(name)) {
                        province.setName(property.getAttribute("value"));
                    }
                    if ("type".equals(name)) {
                        int type = Integer.parseInt(property.getAttribute("value"));
                        if (1 == type) {
                            // Example: a bean with id 5, name X and type 1 adds City(5, X) to the
                            // type 1 group; from here province points at that group, so a later
                            // alias property is written onto the group, not onto a new entry.
                            Province.City city = new Province.City(province.getId(), province.getName());
                            directlyCity.getCities().add(city);
                            //直辖市带着type,跟普通的省一样处理
                            province = directlyCity;//使用直辖市填充type和alias
                        } else if (2 == type) {
                            Province.City city = new Province.City(province.getId(), province.getName());
                            specialRegion.getCities().add(city);
                            //特别行政区(香港澳门)带着type,跟普通的省一样处理
                            province = specialRegion;//使用特别行政区填充type和alias
                        }  else {
                            province.setType(type);
                        }
                    }
                    if ("alias".equals(name)) {
                        province.setAlias(property.getAttribute("value"));
                    }
                    //直辖市和特别行政区不为其单独解析
                    if (province.getType() != 2 && province.getType() != 1) {
                        if ("cities".equals(name)) {
                            List<Province.City> cities = new ArrayList<>();
                            // Only the first map under the property is read; each entry's key
                            // attribute becomes the city id and its value the name, so a
                            // non-numeric key throws NumberFormatException.
                            NodeList maps = property.getElementsByTagName("map");
                            Element map = (Element) maps.item(0);
                            NodeList entries = map.getElementsByTagName("entry");
                            for (int k = 0; k < entries.getLength(); k++) {
                                Element entry = (Element) entries.item(k);
                                int key = Integer.parseInt(entry.getAttribute("key"));
                                String value = entry.getAttribute("value");
                                cities.add(new Province.City(key, value));
                            }
                            province.setCities(cities);
                            // A province is listed only when its cities property is reached, so an
                            // ordinary bean without one never appears in getProvinces.
                            provinces.add(province);
                        }
                    }
                }
            }
        } catch (SAXException e) {
            // A parse failure is printed and swallowed: the constructor still finishes, and the
            // list keeps the groups and whatever provinces were added before the failing bean.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the internal list itself, so a change made by one caller is seen by every other.
     */
    public List<Province> getProvinces() {
        return provinces;
    }

    public Province getDirectlyCity() {
        return directlyCity;
    }

    public Province getSpecialRegion() {
        return specialRegion;
    }
}
