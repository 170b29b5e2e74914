#!/usr/bin/env bash
# Run by the build: makes the ad configuration server stand-in's self-signed certificate for
# ads-service.example (keystore.p12) and a trust store holding it (truststore.p12), which the test
# JVM is given as javax.net.ssl.trustStore.
set -euo pipefail
dir=$1
[ -f "$dir/truststore.p12" ] && exit 0
mkdir -p "$dir"
keytool -genkeypair -alias ads-service -keyalg RSA -keysize 2048 -validity 365 \
  -dname CN=ads-service.example -ext SAN=dns:ads-service.example,dns:localhost \
  -storetype PKCS12 -keystore "$dir/keystore.p12" -storepass changeit -keypass changeit
keytool -exportcert -alias ads-service -keystore "$dir/keystore.p12" -storepass changeit -file "$dir/cert.der"
keytool -importcert -noprompt -alias ads-service -file "$dir/cert.der" \
  -storetype PKCS12 -keystore "$dir/truststore.p12" -storepass changeit
