#!/bin/sh
# Stand-in TLS: a self-signed key (server.p12) for every host the app calls, and a trust store
# (truststore.p12) that the test and start JVMs trust. Usage: make-tls.sh OUTDIR KEYTOOL
set -eu
out=$1; keytool=$2; pass=changeit
[ -f "$out/truststore.p12" ] && [ -f "$out/server.p12" ] && exit 0
rm -rf "$out"; mkdir -p "$out"
"$keytool" -genkeypair -alias gateway -keyalg EC -groupname secp256r1 -validity 3650 \
  -dname "CN=gateway.example" -ext "SAN=dns:route-gateway.example,dns:gateway.example,dns:service-proxy.example,dns:geo-proxy.example,dns:reports.example,dns:traffic-api.example,dns:tiles.example,dns:roadbook.example,dns:settings-host.example,dns:updates.example,dns:api.example,dns:app.example,dns:en.wikipedia.org,dns:tiles.openfreemap.org,dns:s3.amazonaws.com,dns:localhost,ip:127.0.0.1" \
  -keystore "$out/server.p12" -storetype PKCS12 -storepass "$pass" -keypass "$pass"
"$keytool" -exportcert -rfc -alias gateway -keystore "$out/server.p12" -storepass "$pass" -file "$out/gateway.pem"
"$keytool" -importcert -noprompt -alias gateway -file "$out/gateway.pem" \
  -keystore "$out/truststore.p12" -storetype PKCS12 -storepass "$pass"
