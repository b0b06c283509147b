// Stands in for the city API server's database: a few dozen cities in several zones (geonames
// ids), one a line: id|name|region line|time zone|latitude|longitude.
package cityserver

internal const val CITY_DATA = """
5128581|New York|United States, NY|America/New_York|40.7143|-74.0060
5368361|Los Angeles|United States, CA|America/Los_Angeles|34.0522|-118.2437
2643743|London|United Kingdom|Europe/London|51.5085|-0.1257
2147714|Sydney|Australia|Australia/Sydney|-33.8679|151.2073
1850147|Tokyo|Japan|Asia/Tokyo|35.6895|139.6917
2988507|Paris|France|Europe/Paris|48.8534|2.3488
4887398|Chicago|United States, IL|America/Chicago|41.8500|-87.6500
1880252|Singapore|Singapore|Asia/Singapore|1.2897|103.8501
5391959|San Francisco|United States, CA|America/Los_Angeles|37.7749|-122.4194
292223|Dubai|United Arab Emirates|Asia/Dubai|25.0772|55.3093
2158177|Melbourne|Australia|Australia/Melbourne|-37.8140|144.9633
1261481|New Delhi|India|Asia/Kolkata|28.6358|77.2245
1701668|Manila|Philippines|Asia/Manila|14.6042|120.9822
1835848|Seoul|South Korea|Asia/Seoul|37.5660|126.9784
5809844|Seattle|United States, WA|America/Los_Angeles|47.6062|-122.3321
5419384|Denver|United States, CO|America/Denver|39.7392|-104.9847
2759794|Amsterdam|Netherlands|Europe/Amsterdam|52.3740|4.8897
4684888|Dallas|United States, TX|America/Chicago|32.7831|-96.8067
2950159|Berlin|Germany|Europe/Berlin|52.5244|13.4105
524901|Moscow|Russia|Europe/Moscow|55.7522|37.6156
1816670|Beijing|China|Asia/Shanghai|39.9075|116.3972
1819729|Hong Kong|Hong Kong|Asia/Hong_Kong|22.2783|114.1747
1275339|Mumbai|India|Asia/Kolkata|19.0728|72.8826
360630|Cairo|Egypt|Africa/Cairo|30.0626|31.2497
993800|Johannesburg|South Africa|Africa/Johannesburg|-26.2023|28.0436
184745|Nairobi|Kenya|Africa/Nairobi|-1.2833|36.8167
2332459|Lagos|Nigeria|Africa/Lagos|6.4541|3.3947
3448439|São Paulo|Brazil|America/Sao_Paulo|-23.5475|-46.6361
3435910|Buenos Aires|Argentina|America/Argentina/Buenos_Aires|-34.6132|-58.3772
3530597|Mexico City|Mexico|America/Mexico_City|19.4285|-99.1277
6167865|Toronto|Canada|America/Toronto|43.7001|-79.4163
6077243|Montreal|Canada|America/Toronto|45.5088|-73.5878
6173331|Vancouver|Canada|America/Vancouver|49.2497|-123.1193
5856195|Honolulu|United States, HI|Pacific/Honolulu|21.3069|-157.8583
5879400|Anchorage|United States, AK|America/Anchorage|61.2181|-149.9003
2193733|Auckland|New Zealand|Pacific/Auckland|-36.8485|174.7635
745044|Istanbul|Turkey|Europe/Istanbul|41.0138|28.9497
1609350|Bangkok|Thailand|Asia/Bangkok|13.7540|100.5014
1642911|Jakarta|Indonesia|Asia/Jakarta|-6.2146|106.8451
3117735|Madrid|Spain|Europe/Madrid|40.4165|-3.7026
3169070|Rome|Italy|Europe/Rome|41.8919|12.5113
3413829|Reykjavik|Iceland|Atlantic/Reykjavik|64.1355|-21.8954
3936456|Lima|Peru|America/Lima|-12.0432|-77.0282
3871336|Santiago|Chile|America/Santiago|-33.4569|-70.6483
1174872|Karachi|Pakistan|Asia/Karachi|24.8608|67.0104
112931|Tehran|Iran|Asia/Tehran|35.6944|51.4215
1283240|Kathmandu|Nepal|Asia/Kathmandu|27.7017|85.3206
2078025|Adelaide|Australia|Australia/Adelaide|-34.9287|138.5986
5746545|Portland|United States, OR|America/Los_Angeles|45.5234|-122.6762
4975802|Portland|United States, ME|America/New_York|43.6615|-70.2553
5391811|San Diego|United States, CA|America/Los_Angeles|32.7157|-117.1647
4699066|Houston|United States, TX|America/Chicago|29.7633|-95.3633
4930956|Boston|United States, MA|America/New_York|42.3584|-71.0598
5308655|Phoenix|United States, AZ|America/Phoenix|33.4484|-112.0740
"""
